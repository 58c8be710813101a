/*
 * Places two sandbots, changes one's material and toggles the other's printing, then starts again
 * on the saved files. It checks what was written, how the sandbots come back, and the faction
 * money reported afterwards. Other tests tamper with the data files first: a changed faction id
 * gets that sandbot destroyed, and unreadable JSON is left exactly as it was.
 */
package me.fullpage.acesandbots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MassiveCoreRestartTest extends ServerTest {
    /**
     * Steve's money first, then two placements, then manager clicks: the material menu and GRAVEL
     * on #1, and a printing toggle on #2.
     */
    private static final String[] PLACED = with(FACTIONS, "Steve /f money 10", "use Steve 8 64 8", "use Steve 4 64 4",
            "npc Steve 1", "click Steve 15", "click Steve 2", "npc Steve 2", "click Steve 9");
    /**
     * Run after PLACED on the same plugin folder; Steve rejoins later and sets his money to 0.
     */
    private static final String[] RESTART = {"set 10 64 8 SANDSTONE", "tick 100", "npcs", "tick 3", "join Steve", "Steve /f money 0"};

    @Test
    public void sandbotsAndPlayersAreSavedAndEachSandbotRespawnsOnceAsItWas() throws Exception {
        run(PLACED);
        String sandbots = read("plugins/AceSandbots/data/sandbot-data.json");
        String output = run(RESTART);

        // The saved file is indented, stores the material and the pause flag, and nests a chunk
        // object inside each entry.
        assertTrue(sandbots, sandbots.startsWith("{\n  \"") && sandbots.contains("\"material\": \"GRAVEL\"")
                && sandbots.contains("\"paused\": true") && sandbots.contains("\"chunk\": {\n        \"x\": 0,"));
        String players = read("plugins/AceSandbots/data/player-data.json");
        assertTrue(players, players.contains("\"name\": \"Steve\"") && players.contains("\"name\": \"Alex\""));
        assertTrue(output, output.contains("[npcs] 2 spawned"));
        // Each sandbot spawns once after the restart, not twice.
        assertEquals(output, 2, count(output, "spawned at"));
        assertEquals(output, 2, count(output, "[falling] GRAVEL 0 10 64 8"));
        assertEquals(output, 2, count(output, "[falling]"));
        assertTrue(output, output.contains("[to Steve] Factions: done /f money 0, bank 7.0"));
    }

    @Test
    public void aSandbotWhoseLandChangedFactionIsDestroyedInstead() throws Exception {
        run(PLACED);
        // Replaces only the first factionId, so exactly one sandbot's land no longer matches its
        // saved faction.
        write("plugins/AceSandbots/data/sandbot-data.json",
                read("plugins/AceSandbots/data/sandbot-data.json").replaceFirst("\"factionId\": \"[^\"]+\"", "\"factionId\": \"other\""));
        String output = run(RESTART);

        assertTrue(output, output.contains("[npcs] 1 spawned"));
        // The destroyed sandbot is also dropped from the saved file.
        assertEquals(1, count(read("plugins/AceSandbots/data/sandbot-data.json"), "factionId"));
    }

    @Test
    public void dataFilesThatCannotBeReadAreNotOverwritten() throws Exception {
        // Truncated JSON that the parser cannot read.
        write("plugins/AceSandbots/data/player-data.json", "{\"broken\": ");
        write("plugins/AceSandbots/data/sandbot-data.json", "{\"broken\": ");
        run(PLACED);

        // Both files keep their broken content unchanged after a full run.
        assertEquals("{\"broken\": ", read("plugins/AceSandbots/data/player-data.json"));
        assertEquals("{\"broken\": ", read("plugins/AceSandbots/data/sandbot-data.json"));
    }
}
