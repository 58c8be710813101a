/*
 * Starts the server with no plugin folder and runs two commands from the console. It checks the
 * startup log, the console refusal from each command, and the default content written to
 * config.yml and messages.yml.
 */
package me.fullpage.acesandbots;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EnableTest extends ServerTest {

    @Test
    public void enablingOnAnEmptyFolderWritesTheDefaultsAndRegistersTheCommands() throws Exception {
        // Both commands come from the console, so each one must answer with the player-only
        // message.
        String output = run("/sandbot give Steve", "/sandbots");

        assertTrue(output, output.contains("Minecraft Version = v1_8_R3"));
        assertTrue(output, output.contains("[to console] [AceSandbots] Only players can use this command."));
        // Exactly two refusals: one per command, with none repeated.
        assertTrue(count(output, "Only players can use this command.") == 2);
        String config = read("plugins/AceSandbots/config.yml");
        assertTrue(config, config.startsWith("# AceSandbots Configuration\n# Permissions: 'ace.sandbot.admin'"));
        assertTrue(config, config.contains("sandBotRadius: 10\n") && config.contains("sandPrice: 1.5\n")
                && config.contains("autoPauseAfterMinutes: 360\n") && config.contains("- f sandbots\n"));
        String messages = read("plugins/AceSandbots/messages.yml");
        assertTrue(messages, messages.startsWith("# AceSandbots Messages\n"));
        assertTrue(messages, messages.contains("receivedMessage: '&aYou have been given {AMOUNT}x sandbots.'"));
    }
}
