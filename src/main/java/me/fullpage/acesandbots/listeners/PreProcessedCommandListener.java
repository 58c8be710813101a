package me.fullpage.acesandbots.listeners;

import java.util.Arrays;

import me.fullpage.acesandbots.commands.SandbotsCmd;
import me.fullpage.acesandbots.data.Config;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

/**
 * Lets configured commands open the sandbot menu in place of their own handling.
 */
public class PreProcessedCommandListener implements Listener {

    @EventHandler
    public void onPreProcessCommand(PlayerCommandPreprocessEvent event) {
        Player player = event.getPlayer();
        if (player == null) return;
        String rawMessage = event.getMessage();
        if (rawMessage == null) return;
        // Every slash is stripped, not just the leading one, before the message is split on
        // spaces.
        String message = rawMessage.replace("/", "");
        String[] args = message.split(" ");
        // Matching is a case-insensitive substring test, so any command containing a configured
        // word is taken over.
        if (Config.guiOverridingCommands.stream().anyMatch(s -> message.toLowerCase().contains(s.toLowerCase()))) {
            event.setCancelled(true);
            SandbotsCmd sandbotsCmd = new SandbotsCmd();
            // The first word is dropped and the rest are passed on as the arguments.
            sandbotsCmd.execute(player, sandbotsCmd.getLabel(), Arrays.copyOfRange(args, 1, args.length));
        }
    }

}
