/*
 * Removes sandbots when Factions land changes hands or a faction is disbanded, using the
 * MassiveCore event types. Both handlers run at MONITOR priority, after other plugins have settled
 * the event, and skip cancelled events. Each handler scans every sandbot in the shared map kept by
 * MapHandler and calls despawnAndDestroy on the matches. Sandbots with no location or no faction
 * id are passed over.
 */
package me.fullpage.acesandbots.hooks.factions.listeners;

import com.massivecraft.factions.entity.Faction;
import com.massivecraft.factions.event.EventFactionsChunksChange;
import com.massivecraft.factions.event.EventFactionsDisband;
import com.massivecraft.massivecore.ps.PS;

import java.util.Objects;

import me.fullpage.acesandbots.data.MapHandler;
import me.fullpage.acesandbots.objects.Sandbot;
import me.fullpage.acesandbots.objects.SimpleLocation;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class MassiveCoreListeners implements Listener {

    /**
     * Destroys sandbots standing in chunks whose ownership changes
     *
     * @param event the event
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onChunksChange(EventFactionsChunksChange event) {
        // The outer loop runs once for each previous owner in the event, so if that map is empty
        // no sandbot is checked at all.
        for (Faction faction : event.getOldFactionChunks().keySet()) {
            for (final Sandbot sandbot : MapHandler.getSandbots().values()) {
                if (sandbot == null) continue;
                final SimpleLocation simpleLocation = sandbot.getLocation();
                if (simpleLocation == null) continue;
                // Chunks are compared by world, X and Z.
                final PS chunkPs = PS.valueOf(simpleLocation.getBukkitLocation().getChunk());
                if (chunkPs == null) continue;
                // A sandbot is destroyed when its chunk equals any chunk in the event by world, X
                // and Z, whichever faction is gaining or losing that chunk.
                for (PS ps : event.getChunks()) {
                    if (ps == null) continue;
                    if (Objects.equals(ps.getWorld(), chunkPs.getWorld()) &&
                            Objects.equals(ps.getChunkX(), chunkPs.getChunkX()) &&
                            Objects.equals(ps.getChunkZ(), chunkPs.getChunkZ())) {
                        sandbot.despawnAndDestroy();
                    }
                }
            }
        }
    }

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onDisband(EventFactionsDisband event) {
        String factionId = event.getFactionId();
        if (factionId == null) return;
        for (final Sandbot sandbot : MapHandler.getSandbots().values()) {
            if (sandbot == null) continue;
            if (sandbot.getFactionId() == null) continue;
            // Ids are compared ignoring case, so a sandbot stored with the id "abc" matches a
            // disbanded faction whose id is "ABC".
            if (sandbot.getFactionId().equalsIgnoreCase(factionId)) {
                sandbot.despawnAndDestroy();
            }
        }
    }

}
