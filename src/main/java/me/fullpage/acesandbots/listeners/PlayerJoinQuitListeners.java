package me.fullpage.acesandbots.listeners;

import me.fullpage.acesandbots.data.Data;
import me.fullpage.acesandbots.objects.TPlayer;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Keeps each player who joins in the player data, by UUID, with the current name.
 */
public class PlayerJoinQuitListeners implements Listener {

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        // A returning player keeps the same entry; only the name is refreshed, so a renamed
        // account stays under its UUID.
        Data.getPlayerDataMap().computeIfAbsent(player.getUniqueId(), uuid -> new TPlayer(uuid, player.getName()))
                .setName(player.getName());
    }
}
