/*
 * Places sandbots on land claimed by two factions, then changes chunk ownership by claiming over a
 * chunk, unclaiming one, unclaiming all and disbanding. It checks that each change removes only
 * the sandbots on the affected chunks, and that the data file ends up as an empty object.
 */
package me.fullpage.acesandbots;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MassiveCoreLandTest extends ServerTest {

    @Test
    public void chunksChangingOwnerAndDisbandingDestroyTheirSandbotsOnly() throws Exception {
        String output = run(with(FACTIONS, "Steve /f claim 24 8", "Steve /f claim 40 8", "Alex /f claim 8 72",
                "use Steve 8 64 8", "use Steve 24 64 8", "use Steve 40 64 8", "use Alex 40 64 40", "use Alex 8 64 72",
                "Alex /f claim 8 8", "Steve /f unclaim 24 8", "Steve /f unclaimall", "npcs", "Alex /f disband", "npcs"));

        // Alex claiming 8 8 takes over Steve's chunk, so sandbot #1 is removed before the claim
        // reports done.
        assertTrue(output, output.contains("[npc] #1 removed\n[to Alex] Factions: done /f claim 8 8"));
        assertTrue(output, output.contains("[npc] #2 removed\n[to Steve] Factions: done /f unclaim 24 8"));
        assertTrue(output, output.contains("[npc] #3 removed\n[to Steve] Factions: done /f unclaimall"));
        // Alex's two sandbots survive both of Steve's unclaims.
        assertTrue(output, output.contains("[npcs] 1: #4 at 40.0 65.0 40.0\n[npcs] 2: #5 at 8.0 65.0 72.0\n[npcs] 2 spawned\n"));
        assertTrue(output, output.contains("[npcs] 0 spawned"));
        assertTrue(read("plugins/AceSandbots/data/sandbot-data.json").equals("{}"));
    }
}
