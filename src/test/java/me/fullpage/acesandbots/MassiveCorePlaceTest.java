/*
 * Checks the placement rules with a limit of two per faction. Placing outside the player's own
 * territory, in a permanent faction or over the limit is refused. Players outside the sandbot's
 * faction cannot open its menu, and a player who has left their faction cannot place.
 */
package me.fullpage.acesandbots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MassiveCorePlaceTest extends ServerTest {

    @Test
    public void placesOnlyOnTheOwnFactionsLandUpToTheLimitAndOnlyMembersOpenTheMenu() throws Exception {
        // Writing only this key before startup caps each faction at two sandbots.
        write("plugins/AceSandbots/config.yml", "maxSandbotsPerFaction: 2\n");
        String output = run(with(FACTIONS, "use Steve 40 64 40", "use Steve 100 64 100", "use Steve 8 64 8",
                "use Steve 4 64 4", "use Steve 2 64 2", "inv Steve", "npc Alex 1", "npc Steve 1",
                "Alex /f leave", "use Alex 40 64 40", "inv Alex", "npcs"));

        // The first two uses, at 40 64 40 and 100 64 100, are refused before #1 is placed at 8 64
        // 8.
        assertTrue(output, output.contains("[to Steve] [AceSandbots] You can only place this in your territory!\n"
                + "[to Steve] [AceSandbots] You cannot place this in a permanent faction!\n[npc] #1"));
        // Steve's third attempt on his own land goes over the limit of two.
        assertTrue(output, output.contains("[to Steve] [AceSandbots] You have placed the maximum amount of sandbots allowed! (2)"));
        assertTrue(output, output.contains("slot 0: MONSTER_EGG:0 x1"));
        assertTrue(output, output.contains("[to Alex] [AceSandbots] You must be in the same faction to do this.\n[Steve opens] Sandbot Manager"));
        // Blue has no leader once Alex has left.
        assertTrue(output, output.contains("[to Alex] Factions: done /f leave, bank 0.0\n"
                + "[to Alex] [AceSandbots] You cannot place this in a permanent faction!\n"));
        // Alex's refused placement leaves his stack at three.
        assertTrue(output, output.contains("slot 0: MONSTER_EGG:0 x3"));
        // Only the two placements within the limit spawned.
        assertTrue(output, output.contains("[npcs] 2 spawned"));
    }
}
