/*
 * Checks the sandbot give command. It covers a successful give with an amount and without one, and
 * each way the command refuses: a console sender, an unknown player, a non-numeric amount, missing
 * arguments and missing permission.
 */
package me.fullpage.acesandbots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GiveTest extends ServerTest {

    @Test
    public void givesTheNamedPlayerTheAmountOrOneSandbotItem() throws Exception {
        // The second give names alex in lower case with no amount. The target is therefore matched
        // regardless of case and receives one item.
        String output = run("join Steve op", "join Alex", "Steve /sandbot give Alex 2", "Steve /sandbot give alex", "inv Alex");

        assertTrue(output, output.contains("[to Alex] [AceSandbots] You have been given 2x sandbots.\n"
                + "[to Steve] [AceSandbots] You have given Alex 2x sandbots.\n"));
        // The two gives end up in separate slots, x2 in slot 0 and then x1 in slot 1.
        assertTrue(output, output.contains("slot 0: MONSTER_EGG:0 x2 \"Sandbot\" Place me to spawn a sandbot! | Access the gui with /sandbots\n"
                + "  slot 1: MONSTER_EGG:0 x1 \"Sandbot\""));
    }

    @Test
    public void refusesTheConsoleUnknownPlayersBadAmountsMissingArgumentsAndPermission() throws Exception {
        String output = run("join Steve op", "join Alex", "/sandbot give Steve 1", "Steve /sandbot give Bob",
                "Steve /sandbot give Alex two", "Steve /sandbot give", "Alex /sandbot give Alex 1", "inv Alex", "inv Steve");

        assertTrue(output, output.contains("[to console] [AceSandbots] Only players can use this command."));
        assertTrue(output, output.contains("[to Steve] [AceSandbots] Cannot find that player."));
        assertTrue(output, output.contains("[to Steve] [AceSandbots] Please enter a valid number."));
        assertTrue(output, output.contains("[to Steve] [AceSandbots] Usage: /sandbot give <player>"));
        assertTrue(output, output.contains("[to Alex] [AceSandbots] You do not have permission to do this."));
        // No inventory listing contains a single slot, so none of the refused gives handed out an
        // item.
        assertEquals(output, 0, count(output, "slot "));
    }
}
