/*
 * Intercepts each player command before Bukkit dispatches it. When the command matches a
 * configured alias, the original command is cancelled and a new SandbotsCmd runs with the
 * remaining words as arguments.
 */
package me.fullpage.acesandbots.listeners;

import java.util.Arrays;

import me.fullpage.acesandbots.commands.SandbotsCmd;
import me.fullpage.acesandbots.data.Config;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class PreProcessedCommandListener implements Listener {

    @EventHandler
    public void onPreProcessCommand(PlayerCommandPreprocessEvent event) {
        Player player = event.getPlayer();
        if (player == null) return;
        String rawMessage = event.getMessage();
        if (rawMessage == null) return;
        // Every slash is stripped, not just the leading one, before the message is split on single
        // spaces.
        String message = rawMessage.replace("/", "");
        String[] args = message.split(" ");
        // Matching ignores case, and the message must be a configured command or start with one
        // followed by a space.
        if (Config.guiOverridingCommands.stream().anyMatch(s -> (message + " ").toLowerCase().startsWith(s.toLowerCase() + " "))) {
            event.setCancelled(true);
            SandbotsCmd sandbotsCmd = new SandbotsCmd();
            // The first word, which is the alias typed, is dropped: with "sb" configured, "/sb
            // give 2" becomes "sb give 2 ", which starts with "sb ", so the arguments passed are
            // ["give", "2"].
            sandbotsCmd.execute(player, sandbotsCmd.getLabel(), Arrays.copyOfRange(args, 1, args.length));
        }
    }

}
