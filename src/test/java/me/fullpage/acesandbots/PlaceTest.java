/*
 * Checks placing a sandbot without a factions plugin: Steve's plain use spawns one a block above
 * the clicked block and uses one of his two items, and Alex, who is not op and holds none, still
 * opens its menu.
 */
package me.fullpage.acesandbots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PlaceTest extends ServerTest {

    @Test
    public void aSandbotItemSpawnsASandbotAboveTheBlockWhoseMenuAnyoneOpensWithoutFactions() throws Exception {
        String output = run("join Steve op", "join Alex", "Steve /sandbot give Steve 2", "use Alex 0 64 0",
                "use Steve 0 64 0 denied", "use Steve 0 64 0", "inv Steve", "npc Alex 1");

        // Only one spawn occurs, so neither Alex's use nor the use marked denied spawned anything.
        assertEquals(output, 1, count(output, "spawned at"));
        assertTrue(output, output.contains("[npc] #1 Sandbot spawned at 0.0 65.0 0.0\n"
                + "[to Steve] [AceSandbots] Successfully spawned a sandbot!\n"));
        assertTrue(output, output.contains("slot 0: MONSTER_EGG:0 x1 \"Sandbot\""));
        assertTrue(output, output.contains("[Alex opens] Sandbot Manager"));
    }
}
