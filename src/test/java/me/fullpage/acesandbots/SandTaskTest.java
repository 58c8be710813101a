/*
 * Runs one sandbot beside a sandstone block with no factions plugin and checks config switches:
 * printing with hookIntoFactions off, pausing when hooking finds no factions or the auto-pause
 * time is zero, and cancelling sand and gravel item drops.
 */
package me.fullpage.acesandbots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * SandTask and SandDropListener without a factions plugin.
 */
public class SandTaskTest extends ServerTest {
    /**
     * The 100 ticks pass before the sandbot is placed, so the six ticks after it are the printing
     * window, and npc opens its menu to show whether printing is on.
     */
    private static final String[] SANDBOT = {"join Steve op", "Steve /sandbot give Steve 1", "set 10 64 8 SANDSTONE",
            "tick 100", "use Steve 8 64 8", "tick 6", "npc Steve 1"};

    @Test
    public void printsWithoutChargeWhenNotHookedIntoFactions() throws Exception {
        // Each run starts a new server in the same folder, so the file must be written before run.
        write("plugins/AceSandbots/config.yml", "hookIntoFactions: false\n");
        String output = run(SANDBOT);

        assertEquals(output, 2, count(output, "[falling] SAND 0 10 64 8"));
        assertTrue(output, output.contains("Click here to disable printing."));
    }

    @Test
    public void pausesWithoutPrintingWhenHookedIntoFactionsThatAreMissing() throws Exception {
        // No config file is written here, so hooking into factions stays at its default.
        String output = run(SANDBOT);

        assertEquals(output, 0, count(output, "[falling]"));
        assertTrue(output, output.contains("Click here to enable printing."));
    }

    @Test
    public void pausesOnceTheAutoPauseTimeHasPassed() throws Exception {
        write("plugins/AceSandbots/config.yml", "hookIntoFactions: false\nautoPauseAfterMinutes: 0\n");
        String output = run(SANDBOT);

        assertEquals(output, 0, count(output, "[falling]"));
        assertTrue(output, output.contains("Click here to enable printing."));
    }

    @Test
    public void stopSandDropsCancelsSandAndGravelItemsOnly() throws Exception {
        String[] drops = {"drop 0 64 0 SAND", "drop 0 64 0 GRAVEL", "drop 0 64 0 STONE"};
        write("plugins/AceSandbots/config.yml", "stopSandDrops: true\n");
        String stopped = run(drops);
        write("plugins/AceSandbots/config.yml", "stopSandDrops: false\n");
        String kept = run(drops);

        assertTrue(stopped, stopped.contains("SAND at 0 64 0 cancelled\n[drop] GRAVEL at 0 64 0 cancelled\n[drop] STONE at 0 64 0 stayed"));
        assertEquals(kept, 3, count(kept, "stayed"));
    }
}
