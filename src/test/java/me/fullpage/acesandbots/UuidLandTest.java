/*
 * Places four sandbots, two in Steve's chunks 0 0 and 1 0 and one each in Alex's and Bob's land,
 * and checks that unclaiming, unclaiming all, disbanding and leaving each remove only their own,
 * before the factions reply.
 */
package me.fullpage.acesandbots;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UuidLandTest extends ServerTest {

    @Test
    public void unclaimingAndDisbandingDestroyTheirSandbotsOnly() throws Exception {
        String output = run(with(FACTIONS, "join Bob op", "Bob /f create Green", "Bob /f claim 8 72", "Bob /sandbot give Bob 1",
                "Steve /f claim 24 8", "use Steve 8 64 8", "use Steve 24 64 8", "use Alex 40 64 40", "use Bob 8 64 72",
                "Steve /f unclaim 24 8", "npcs", "Steve /f unclaimall", "Alex /f disband", "Bob /f leave", "npcs"));

        assertTrue(output, output.contains("[npc] #2 removed\n[to Steve] Factions: done /f unclaim 24 8"));
        // After unclaiming chunk 1 0 only #2 is gone, leaving three.
        assertTrue(output, output.contains("[npcs] 3 spawned"));
        assertTrue(output, output.contains("[npc] #1 removed\n[to Steve] Factions: done /f unclaimall"));
        assertTrue(output, output.contains("[npc] #3 removed\n[to Alex] Factions: done /f disband"));
        assertTrue(output, output.contains("[npc] #4 removed\n[to Bob] Factions: done /f leave"));
        assertTrue(output, output.contains("[npcs] 0 spawned"));
    }
}
