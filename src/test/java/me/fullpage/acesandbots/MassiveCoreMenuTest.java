/*
 * Drives the manager, faction-list and material menus through player clicks. It checks what each
 * menu shows and what each button changes. A second test opens the faction list by command and
 * through the faction subcommand. It also checks refusals for a player without permission and for
 * one without a usable faction.
 */
package me.fullpage.acesandbots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MassiveCoreMenuTest extends ServerTest {

    @Test
    public void everyButtonOfTheManagerMenuDoesItsJob() throws Exception {
        // Steps in order: open sandbot 1's manager, click filler slot 0 and the information slot
        // 17, which do nothing, then toggle printing twice on slot 9. Next, pick RED_SAND through
        // slots 15 and 1, view the list with slot 11, reopen the manager and remove the sandbot
        // with slot 13.
        String output = run(with(FACTIONS, "use Steve 8 64 8", "use Steve 4 64 4", "npc Steve 1",
                "click Steve 0", "click Steve 17", "click Steve 9", "click Steve 9", "click Steve 15", "click Steve 1",
                "click Steve 11", "npc Steve 1", "click Steve 13", "inv Steve", "npcs"));

        // Row 1 of the setup puts buttons on the odd slots 9 to 17 with filler between them. The
        // lever offers disable because the sandbot is running.
        assertTrue(output, output.contains("slot 9: LEVER:0 x1 \"Toggle Printing\" Click here to disable printing.\n"
                + "  slot 10: STAINED_GLASS_PANE:7 x1 \" \"\n"
                + "  slot 11: SKULL_ITEM:3 x1 \"Red's Sandbots\" Click to view sandbots!\n"
                + "  slot 12: STAINED_GLASS_PANE:7 x1 \" \"\n"
                + "  slot 13: BARRIER:0 x1 \"Remove Sandbot\" Click to remove this sandbot\n"
                + "  slot 14: STAINED_GLASS_PANE:7 x1 \" \"\n"
                + "  slot 15: ANVIL:0 x1 \"Change Material\" Click to change material\n"
                + "  slot 16: STAINED_GLASS_PANE:7 x1 \" \"\n"
                + "  slot 17: SAND:0 x1 \"Information\" This sandbot will print your selected material!\n"));
        // Since every click is cancelled, no menu item ever moves into the player's inventory.
        assertEquals(output, 0, count(output, "took the item"));
        assertTrue(output, output.contains("[to Steve] [AceSandbots] Successfully toggled printing.\n"
                + "[Steve opens] Sandbot Manager\n  slot 0: STAINED_GLASS_PANE:7 x1 \" \"\n"));
        // Only one render says enable: the one after the first toggle paused the sandbot, before
        // the second toggle resumed it.
        assertEquals(output, 1, count(output, "Click here to enable printing."));
        assertEquals(output, 2, count(output, "Successfully toggled printing."));
        assertTrue(output, output.contains("[Steve opens] Sandbot Change Material\n  slot 0: SAND:0 x1 \"SAND\"\n"
                + "  slot 1: SAND:1 x1 \"RED_SAND\"\n  slot 2: GRAVEL:0 x1 \"GRAVEL\"\n"
                + "[to Steve] [AceSandbots] Successfully changed the sandbot material!\n"));
        // After RED_SAND is chosen, the information button shows sand with data 1.
        assertTrue(output, output.contains("slot 17: SAND:1 x1 \"Information\""));
        assertTrue(output, output.contains("[Steve opens] Red's Sandbots\n  slot 0: SKULL_ITEM:3 x1 \"Sandbot #1\"")
                && output.contains("  slot 1: SKULL_ITEM:3 x1 \"Sandbot #2\" Click to open sandbot panel! | Age: 0s | World: world | x: "));
        // Despawn and removal come before the menu closes and the message is sent, following the
        // order of the remove action.
        assertTrue(output, output.contains("[npc] #1 despawned\n[npc] #1 removed\n[Steve closes] Sandbot Manager\n"
                + "[to Steve] [AceSandbots] Successfully removed this sandbot!\n"));
        // The sandbot item handed back on removal shows up in Steve's inventory listing.
        assertTrue(output, output.contains("slot 0: MONSTER_EGG:0 x1 \"Sandbot\"") && output.contains("slot 1: MONSTER_EGG:0 x1 \"Sandbot\""));
        // Only sandbot #2 is still spawned.
        assertTrue(output, output.contains("[npcs] 1: #2 at 4.0 65.0 4.0\n[npcs] 1 spawned"));
    }

    @Test
    public void sandbotsAndTheOverridingFactionsCommandListTheFactionsSandbots() throws Exception {
        // The /msg line contains f sandbots inside other text. It must reach the server, which
        // answers that the command is unknown, rather than opening the list.
        String output = run(with(FACTIONS, "use Steve 8 64 8", "use Alex 40 64 40", "Steve /sandbots", "Alex /f sandbots",
                "click Alex 0", "Alex /msg Steve my f sandbots", "join Bob", "Bob /sandbots", "join Carl op", "Carl /sandbots"));

        // Each player sees only their own faction's sandbots, and clicking a head opens that
        // sandbot's manager.
        assertTrue(output, output.contains("[Steve opens] Red's Sandbots\n"
                + "  slot 0: SKULL_ITEM:3 x1 \"Sandbot #1\" Click to open sandbot panel! | Age: 0s | World: world | x: 8 | y: 65 | z: 8\n"
                + "[Alex opens] Blue's Sandbots\n"
                + "  slot 0: SKULL_ITEM:3 x1 \"Sandbot #1\" Click to open sandbot panel! | Age: 0s | World: world | x: 40 | y: 65 | z: 40\n"
                + "[Alex opens] Sandbot Manager\n"));
        assertTrue(output, output.contains("[to Alex] Unknown command."));
        assertTrue(output, output.contains("[to Bob] [AceSandbots] You do not have permission to do this."));
        // Carl, an operator, passes the permission check and is then refused because of his
        // faction.
        assertTrue(output, output.contains("[to Carl] [AceSandbots] You cannot place this in a permanent faction!"));
    }
}
