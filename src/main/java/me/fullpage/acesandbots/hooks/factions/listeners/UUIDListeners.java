/*
 * Removes sandbots in response to unclaim and disband events from the Factions API that fires
 * LandUnclaimEvent, LandUnclaimAllEvent, FactionDisbandEvent and FactionAutoDisbandEvent. Each
 * handler runs at MONITOR priority, ignores cancelled events and walks every sandbot in
 * MapHandler's shared map, calling despawnAndDestroy on each match. A single unclaim matches
 * sandbots by chunk. Unclaim-all, manual disband and automatic disband match by faction id,
 * ignoring case.
 */
package me.fullpage.acesandbots.hooks.factions.listeners;

import com.massivecraft.factions.event.FactionAutoDisbandEvent;
import com.massivecraft.factions.event.FactionDisbandEvent;
import com.massivecraft.factions.event.LandUnclaimAllEvent;
import com.massivecraft.factions.event.LandUnclaimEvent;

import me.fullpage.acesandbots.data.MapHandler;
import me.fullpage.acesandbots.objects.Sandbot;
import me.fullpage.acesandbots.objects.SimpleLocation;

import org.bukkit.Chunk;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class UUIDListeners implements Listener {

    /**
     * Unclaim a single chunk
     *
     * @param event the event
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onLandUnClaim(LandUnclaimEvent event) {
        for (final Sandbot sandbot : MapHandler.getSandbots().values()) {
            if (sandbot == null) continue;
            final SimpleLocation simpleLocation = sandbot.getLocation();
            if (simpleLocation == null) continue;
            final Chunk chunk = simpleLocation.getBukkitLocation().getChunk();
            if (chunk == null) continue;
            // Only a sandbot standing in the unclaimed chunk is destroyed here, and the faction id
            // stored on the sandbot is not consulted.
            if (chunk.equals(event.getLocation().getChunk())) {
                sandbot.despawnAndDestroy();
            }
        }
    }

    /**
     * Unclaim all land
     *
     * @param event the event
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onLandUnClaimAll(LandUnclaimAllEvent event) {
        // Every sandbot of the faction is destroyed wherever it stands, because all of that
        // faction's land is released at once.
        String factionId = event.getFaction().getId();
        if (factionId == null) return;
        for (final Sandbot sandbot : MapHandler.getSandbots().values()) {
            if (sandbot == null) continue;
            if (sandbot.getFactionId() == null) continue;
            if (sandbot.getFactionId().equalsIgnoreCase(factionId)) {
                sandbot.despawnAndDestroy();
            }
        }
    }

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onDisband(FactionDisbandEvent event) {
        // The faction id is matched the same way as for unclaim-all, and a null faction id leaves
        // every sandbot alone.
        String factionId = event.getFaction().getId();
        if (factionId == null) return;
        for (final Sandbot sandbot : MapHandler.getSandbots().values()) {
            if (sandbot == null) continue;
            if (sandbot.getFactionId() == null) continue;
            if (sandbot.getFactionId().equalsIgnoreCase(factionId)) {
                sandbot.despawnAndDestroy();
            }
        }
    }

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onAutoDisband(FactionAutoDisbandEvent event) {
        // An automatic disband is handled the same way as a manual one, matching the stored
        // faction id while ignoring case.
        String factionId = event.getFaction().getId();
        if (factionId == null) return;
        for (final Sandbot sandbot : MapHandler.getSandbots().values()) {
            if (sandbot == null) continue;
            if (sandbot.getFactionId() == null) continue;
            if (sandbot.getFactionId().equalsIgnoreCase(factionId)) {
                sandbot.despawnAndDestroy();
            }
        }
    }

}
