/*
 * Runs a scheduled pass over the sandbots in MapHandler's map and spawns falling blocks of each
 * bot's material under nearby activation blocks. For each bot that is not despawned or paused, run
 * sets a pause deadline if none exists, refreshes the bot's cached target locations when they are
 * stale, charges the faction once per location when charging is configured, and then spawns the
 * blocks. getBlocksAround supplies the target set, which run stores on the bot and reuses until
 * the cache age limit passes. Each bot's state is written back to the shared map at the end of its
 * turn.
 */
package me.fullpage.acesandbots.tasks;

import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import me.fullpage.acesandbots.data.Config;
import me.fullpage.acesandbots.data.MapHandler;
import me.fullpage.acesandbots.hooks.factions.Factions;
import me.fullpage.acesandbots.objects.Sandbot;
import me.fullpage.acesandbots.objects.SandbotMaterial;
import me.fullpage.acesandbots.objects.SimpleLocation;
import me.fullpage.acesandbots.utilities.Utils;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.FallingBlock;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class SandTask extends BukkitRunnable {

    public void run() {
        for (Sandbot sandbot : MapHandler.getSandbots().values()) {
            if (sandbot != null && !sandbot.isDespawned() && !sandbot.isPaused()) {
                if (sandbot.getEndTimeMillis() == null) {
                    // Set only when missing, so the auto-pause window starts at the first tick
                    // that finds no deadline.
                    sandbot.setEndTimeMillis(System.currentTimeMillis() + Utils.convertTime(Config.autoPauseAfterMinutes, TimeUnit.MINUTES, TimeUnit.MILLISECONDS));
                }

                // Once the deadline passes, the bot is paused and skipped, and the
                // null/despawned/paused filter above keeps it out on later ticks.
                if (sandbot.getEndTimeMillis() <= System.currentTimeMillis()) {
                    sandbot.setPaused(true);
                    continue;
                }

                SimpleLocation sp = sandbot.getLocation();
                if (sp == null) continue;

                Location location = sp.getBukkitLocation();
                if (location == null) {
                    continue;
                }

                World world = location.getWorld();

                // The sphere scan reads every block in the radius, so its result is reused until
                // it is older than the configured cache age. A null cache forces the first scan.
                if (
                        sandbot.getCachedBlocks() == null ||
                        (System.currentTimeMillis() - sandbot.getLastCachedMillis() > Config.sandPlacementActivationBlockCacheMillis)) {
                    sandbot.setCachedBlocks(getBlocksAround(location, Config.sandBotRadius));
                }

                SandbotMaterial sandbotMaterial = sandbot.getSandbotMaterial();
                HashSet<Location> locs = sandbot.getCachedBlocks();

                // The charge scales with the cached locations, e.g. 12 locations at a price of 0.5
                // cost 6.0 per tick, even though the claim check below may skip some of them.
                double sandPrice = locs.size() * Config.sandPrice;
                String factionIdAt;

                if (Factions.isOn()) {
                    factionIdAt = Factions.getFactions().getFactionIdAt(sp);
                } else {
                    // This placeholder never reaches withdraw, because the condition below
                    // short-circuits on the factions check before calling it.
                    factionIdAt = " ";
                }

                // Pauses instead of placing when charging is configured but cannot succeed: the
                // factions plugin is off, its economy is disabled, or the withdrawal fails. A
                // price of zero or less skips charging entirely.
                if (Config.hookIntoFactions && !(Config.sandPrice <= 0.0) &&
                        (!Factions.isOn() || !Factions.getFactions().isMoneyEnabled() || !Factions.getFactions().withdraw(factionIdAt, sandPrice))) {
                    sandbot.setPaused(true);
                } else {
                    for (Location blockLoc : locs) {
                        Chunk chunk = blockLoc.getChunk();

                        // A block is placed if it sits in the bot's own chunk, or if the hook is
                        // off, or if the claim under the block belongs to the bot's faction.
                        if (sp.getChunkX() == chunk.getX() && sp.getChunkZ() == chunk.getZ()
                                || (!Factions.isOn() || Factions.getFactions().getFactionIdAt(SimpleLocation.valueOf(blockLoc)).equals(sandbot.getFactionId()))) {
                            FallingBlock fallingBlock = world.spawnFallingBlock(blockLoc, sandbotMaterial.getMaterial(), sandbotMaterial.getData());
                            // Gives the spawned block an initial downward velocity rather than
                            // letting it start at rest.
                            fallingBlock.setVelocity(new Vector(0, -1, 0));
                        }
                    }
                }

                // Writes the bot back under its own id; Map.replace does nothing if that id is no
                // longer in the map.
                MapHandler.getSandbots().replace(sandbot.getUniqueId(), sandbot);
            }
        }
    }

    /**
     * Returns the locations within radius whose block is an activation material with air directly
     * below. It walks the (2r+1)^3 cube around the block coordinates and keeps only points at
     * Euclidean distance at most radius. With the bot at whole-block coordinates and radius 2, an
     * offset of (2,0,0) is kept, while (2,1,0), at about 2.24, is dropped.
     */
    public static HashSet<Location> getBlocksAround(Location loc, int radius) {
        HashSet<Location> locations = new HashSet<>();

        for (int x = loc.getBlockX() - radius; x <= loc.getBlockX() + radius; x++) {
            for (int y = loc.getBlockY() - radius; y <= loc.getBlockY() + radius; y++) {
                boolean isAbove = Config.ignoreBlocksAboveSandBot && y > loc.getBlockY();
                // Whole layers below 0 or above 256 are skipped before the z loop, so no block
                // lookups happen there.
                boolean isOutside = y < 0 || y > 256;
                if (isAbove || isOutside) {
                    continue; // skip blocks above the sand bot (if configured) or outside the world height
                }

                for (int z = loc.getBlockZ() - radius; z <= loc.getBlockZ() + radius; z++) {
                    Location l = new Location(loc.getWorld(), x, y, z);
                    if (l.distance(loc) <= radius) {
                        Material mat = l.getBlock().getType();
                        if (Config.activationMaterials.contains(mat)) {
                            // The block one below must be air, giving the falling block room to
                            // drop.
                            Block block = l.getWorld().getBlockAt(x, y - 1, z);
                            if (block.getType().equals(Material.AIR)) {
                                locations.add(l);
                            }
                        }
                    }
                }
            }
        }

        return locations;
    }
}
