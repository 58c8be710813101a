/*
 * Tests that a placed sandbot prints only on spots in its faction's land and charges that
 * faction's bank; subclasses inherit these tests unchanged.
 */
package me.fullpage.acesandbots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Printing and its charge, as each factions stand-in runs it.
 */
public abstract class PrintingScenario extends ServerTest {

    @Test
    public void printsOnEachSpotChargesTheBankAndPausesWhenItCannotPay() throws Exception {
        // /f money 0 adds nothing, so its reply reads the bank: 10 drops to 7 over three ticks,
        // and 11 after adding 10 means 1 was left, so nine ticks took 6.
        String output = run(with(FACTIONS, "Steve /f money 10", "set 10 64 8 SANDSTONE", "set 6 64 8 WOOL",
                "set 8 64 12 STONE", "set 12 64 8 SANDSTONE", "set 12 63 8 STONE", "set 8 70 8 SANDSTONE",
                "use Steve 100 64 100", "use Steve 8 64 8", "tick 3", "Steve /f money 0", "tick 9", "Steve /f money 10",
                "npc Steve 1", "click Steve 9", "click Steve 15", "click Steve 2", "click Steve 11", "tick 3", "Steve /f money 0"));

        // Block 100 100 is in unclaimed chunk 6 6, which belongs to the permanent Wilderness.
        assertTrue(output, output.contains("[to Steve] [AceSandbots] You cannot place this in a permanent faction!"));
        assertTrue(output, output.contains("[falling] SAND 0 6 64 8") && output.contains("[falling] SAND 0 10 64 8"));
        assertTrue(output, output.contains("[to Steve] Factions: done /f money 0, bank 7.0"));
        assertEquals(output, 6, count(output, "[falling] SAND 0"));
        assertTrue(output, output.contains("[to Steve] Factions: done /f money 10, bank 11.0"));
        assertTrue(output, output.contains("[Steve opens] Red's Sandbots"));
        assertEquals(output, 2, count(output, "[falling] GRAVEL 0"));
        assertTrue(output, output.contains("[to Steve] Factions: done /f money 0, bank 8.0"));
        // With six sand falls among eight in all, the two gravel falls after the menu clicks are
        // the only others.
        assertEquals(output, 8, count(output, "[falling]"));
    }

    @Test
    public void printsOnlyInChunksOfTheSandbotsFaction() throws Exception {
        // Chunk is block shifted right by four: 10 8 and 8 -1 lie in Red's chunks 0 0 and 0 -1, 17
        // 8 in Blue's 1 0, -1 8 in unclaimed -1 0.
        String output = run(with(FACTIONS, "Steve /f money 10", "Steve /f claim 8 -8", "Alex /f claim 20 8",
                "set 10 64 8 SANDSTONE", "set 8 64 -1 SANDSTONE", "set 17 64 8 SANDSTONE", "set -1 64 8 SANDSTONE",
                "use Steve 8 64 8", "tick 3"));

        assertTrue(output, output.contains("[falling] SAND 0 10 64 8") && output.contains("[falling] SAND 0 8 64 -1"));
        assertEquals(output, 2, count(output, "[falling]"));
    }
}
