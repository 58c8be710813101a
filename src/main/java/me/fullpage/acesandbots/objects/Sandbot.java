/*
 * Holds one sandbot's saved state (uuid string, location, owner name, material, faction, pause
 * flag, timing and a block cache) and turns it into a Citizens player NPC. spawn() builds and
 * places the NPC, sets its skin and auto-pause deadline, then moves this object's entry in the
 * shared MapHandler sandbot map from the old uuid to the NPC's uuid. despawnAndDestroy() removes
 * the NPC and the map entry and marks the bot despawned, while despawn() only removes the NPC. The
 * uuid field is both the map key and the NPC registry lookup key, so it has to be changed together
 * with the map entry.
 */
package me.fullpage.acesandbots.objects;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import me.fullpage.acesandbots.data.Config;
import me.fullpage.acesandbots.data.MapHandler;
import me.fullpage.acesandbots.hooks.factions.Factions;
import me.fullpage.acesandbots.utilities.Utils;

import net.citizensnpcs.api.CitizensAPI;
import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.api.trait.trait.Owner;
import net.citizensnpcs.npc.skin.SkinnableEntity;
import net.citizensnpcs.trait.Gravity;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class Sandbot
{
    private String uuid;
    private SimpleLocation loc;
    /**
     * Boxed flag, true from every constructor, set false by spawn() and true by
     * despawnAndDestroy(); getFactionSandbots() unboxes it, so it must not be set to null.
     */
    private Boolean despawned;
    /**
     * The cached blocks set of the sandbot
     */
    private HashSet<Location> cachedBlocks = null;
    /**
     * The time in milliseconds of when the blocks were updated
     */
    private long lastCachedMillis = -1;

    public String getUuidString()
    {
        return uuid;
    }

    public HashSet<Location> getCachedBlocks()
    {
        return cachedBlocks;
    }

    public long getLastCachedMillis()
    {
        return lastCachedMillis;
    }

    public void setLastCachedMillis(long lastCachedMillis)
    {
        this.lastCachedMillis = lastCachedMillis;
    }

    /**
     * Set the cached blocks set of the sandbot. This will automatically update the lastCachedMillis field as well.
     *
     * @param cachedBlocks The cached blocks to set to
     */
    public void setCachedBlocks(HashSet<Location> cachedBlocks)
    {
        this.cachedBlocks = cachedBlocks;
        setLastCachedMillis(System.currentTimeMillis());
    }

    public void setUuid(String uuid)
    {
        this.uuid = uuid;
    }

    public SimpleLocation getLocation()
    {
        return loc;
    }

    public void setDespawned(Boolean despawned)
    {
        this.despawned = despawned;
    }

    public void setLoc(SimpleLocation simpleLocation)
    {
        this.loc = simpleLocation;
    }

    public UUID getUniqueId()
    {
        // Null once despawnAndDestroy() has cleared the uuid; a uuid string that is not in UUID
        // form makes UUID.fromString throw IllegalArgumentException.
        return uuid == null ? null : UUID.fromString(uuid);
    }

    public Location getBukkitLocation()
    {
        return loc.getBukkitLocation();
    }

    public Boolean isDespawned()
    {
        return despawned;
    }

    private final String ownerName;
    private SandbotMaterial sandbotMaterial;
    private String factionId = null;
    private boolean paused = false;
    /**
     * Only the four-argument constructor lets a caller pass in an earlier creation time; the other
     * constructors use the current time.
     */
    private final long firstCreationMillis;

    /**
     * Stays null until spawn() sets the auto-pause deadline.
     */
    private Long endTimeMillis = null;

    /**
     * A new bot starts marked despawned with SAND as its material, so it has to be spawned before
     * getFactionSandbots() lists it.
     */
    public Sandbot(String uuid, SimpleLocation location, String ownerName, long firstCreationMillis)
    {
        this.uuid = uuid;
        this.loc = location;
        this.despawned = true;
        this.ownerName = ownerName;
        this.sandbotMaterial = SandbotMaterial.SAND;
        this.firstCreationMillis = firstCreationMillis;
    }

    public Sandbot(String uuid, SimpleLocation location, String ownerName)
    {
        this(uuid, location, ownerName, System.currentTimeMillis());
    }

    public Sandbot(String uuid, Location location, String ownerName)
    {
        this(uuid, SimpleLocation.valueOf(location), ownerName);
    }

    private NPC npc = null;

    public boolean spawn()
    {
        // The clone is used both for the faction leader lookup and as the spawn point, so the NPC
        // never holds the stored location's own Location object.
        final Location npcLocation = loc.getBukkitLocation().clone();
        npc = CitizensAPI.getNPCRegistry().createNPC(EntityType.PLAYER, Config.npcName);
        npc.data().set("removefromplayerlist", false);
        npc.setFlyable(true);
        npc.setProtected(true);
        final Gravity gravity = CitizensAPI.getTraitFactory().getTrait("gravity");
        gravity.gravitate(true);
        npc.addTrait(gravity);
        if (Factions.isOn())
        {
            // Factions are on, set the owner to the faction
            // leader!
            TPlayer leader;
            // Any exception from the faction lookup is caught and treated as "no leader", which
            // leaves the NPC's owner as it was.
            try
            {
                leader = Factions.getFactions().getLeaderAt(SimpleLocation.valueOf(npcLocation));
            } catch (Exception e)
            {
                leader = null;
            }
            if (leader != null)
            {
                npc.getTrait(Owner.class).setOwner(leader.getName(), leader.getUUID());
            }
        }
        npc.data().setPersistent("removefromplayerlist", false);
        npc.data().set("cached-skin-uuid-name", "null");
        npc.data().set("player-skin-name", "null");
        // set the current uuid
        npc.data().set("cached-skin-uuid", UUID.randomUUID().toString());

        // The literal string "null" counts as no owner as well; in that case the fixed texture and
        // signature values below are set instead of a player skin name.
        if (ownerName != null && !ownerName.equals("null"))
        {
            npc.data().setPersistent("player-skin-name", ownerName);
            npc.data().setPersistent("player-skin-use-latest-skin", false);
            // Before npc.spawn() the entity may be null, and the instanceof test is false for
            // null, so the skin tracker is only notified when an entity already exists.
            Entity npcEntity = npc.getEntity();
            if (npcEntity instanceof SkinnableEntity)
            {
                SkinnableEntity skinnable = (SkinnableEntity) npcEntity;
                skinnable.getSkinTracker().notifySkinChange(npc.data().get("player-skin-use-latest-skin"));
            }
        } else
        {
            npc.data().set("player-skin-textures", "ewogICJ0aW1lc3RhbXAiIDogMTU4OTEzMTEwMzI5MCwKICAicHJvZmlsZUlkIiA6ICI5MWYwNGZlOTBmMzY0M2I1OGYyMGUzMzc1Zjg2ZDM5ZSIsCiAgInByb2ZpbGVOYW1lIiA6ICJTdG9ybVN0b3JteSIsCiAgInNpZ25hdHVyZVJlcXVpcmVkIiA6IHRydWUsCiAgInRleHR1cmVzIiA6IHsKICAgICJTS0lOIiA6IHsKICAgICAgInVybCIgOiAiaHR0cDovL3RleHR1cmVzLm1pbmVjcmFmdC5uZXQvdGV4dHVyZS83OTJlNzkwZTRjY2QyMTQ3MzI5OGVkZmMwNjViZTc0MWYxZmIzYzUwYzBhYjRhOTk4NjRmZjM3ZDc2ZjAzODA1IgogICAgfQogIH0KfQ==");
            npc.data().set("player-skin-signature", "i1jagW+HbpdrBSw5eCTWyq9r3I6Gw1HyzQ+cpfi+4QtzOQYp/Pd2grInH3rkV3SCTkWXhGfUbUC+48h8aWo9i6806XkRIXYDBu2Mj0oc3y51bkmf+FkCT2Zpu3Ub/6XHp38EFqYxsgFXVQoEYPKsVp6RVJNTPr5mW2P2pk6udDjO9gzEmHvObwd38WJzkdlfWuNDIUdOs6AhKSm6SNw+XGkswDBV1A2TrkI2xZuVu6GsRGklaWGApGG5oSq70tVA+W1dZh8s2l6/EMBYbOFiQTrwzw3m2JAv2xbqbRxt1qOD/dVmugESShAnUyKHAGEiNpFEJ3UqvLbM7dXi4aStUOevFmkcBTGGJyZjd4Nr7cWRPNGWisV+1FjGZUEKGLo+DPZoh9kpuWrSgiMW/1OoGC8RlolATdGRLe5FL16a4P9msmrZ70aoJx3J8mAxjliux7ThCG9mI8O03787t2FDwA+Kc8e7gVBu9wJBJAUVSv0X/o9MLJoVvaE1/Yf92ByAATPWIpJM7q20u8fT+osMOXkg07e3Pd1L5ITZWV8J0a4ImO7RFanLCCC2KrAgqSrZ+T2pF/AloCbYZG0kDauZ4+DyAg2s5gOo9dT/1gyKzXTy+ESlKsSG+/2A9fEMsdV9WI96WLFys/WND/WEtg6UsIFHz1FPSpzXi9uKQNczBDs=");

            npc.data().set("player-skin-use-latest-skin", false);

        }
        // The deadline is reset on every spawn and counted from that moment; for example, a
        // setting of 30 minutes puts it 30 minutes after this call.
        setEndTimeMillis(System.currentTimeMillis() + Utils.convertTime(Config.autoPauseAfterMinutes, TimeUnit.MINUTES, TimeUnit.MILLISECONDS));
        npc.spawn(npcLocation);
        UUID npcUniqueId = npc.getUniqueId();
        // This is set only after npc.spawn() has returned, so a throw during spawning leaves the
        // bot marked despawned and keeps it under its old map key.
        setDespawned(false);
        // The entry under the previous uuid (a loaded sandbot's) gives way to the new NPC's.
        MapHandler.getSandbots().remove(getUniqueId());
        setUuid(npcUniqueId.toString());

        // From here on, getSandbot() with the NPC's uuid returns this object.
        MapHandler.getSandbots().put(npcUniqueId, this);

        // Returns true whenever the method finishes; failures surface only as exceptions.
        return true;
    }

    public void despawnAndDestroy()
    {
        final NPC byUniqueId = CitizensAPI.getNPCRegistry().getByUniqueId(getUniqueId());
        // The flag is set before either branch, so the bot counts as despawned even when no NPC is
        // found.
        setDespawned(true);
        if (byUniqueId != null)
        {
            byUniqueId.despawn();
            byUniqueId.destroy();
            // The entry must be removed before the uuid is cleared, because the key comes from
            // getUniqueId(); in the reverse order the lookup would use null and the old entry
            // would stay.
            MapHandler.getSandbots().remove(getUniqueId());
            setUuid(null);
        } else
        {
            // try and find the UUID for this sandbot
            for (UUID value : MapHandler.getSandbots().keySet())
            {
                if (MapHandler.getSandbots().get(value) == this)
                {
                    MapHandler.getSandbots().remove(value);
                }
            }
        }
    }

    /**
     * Unlike despawnAndDestroy(), this leaves the despawned flag, the uuid and the map entry as
     * they are, so getFactionSandbots() still counts the bot.
     */
    public void despawn()
    {
        NPC npc = CitizensAPI.getNPCRegistry().getByUniqueId(getUniqueId());
        if (npc != null)
        {
            npc.despawn();
            npc.destroy();
        }
    }

    public static Sandbot getSandbot(UUID uuid)
    {
        // Null when no sandbot is stored under that uuid.
        return MapHandler.getSandbots().get(uuid);
    }

    public String getOwnerName()
    {
        return ownerName;
    }

    public SandbotMaterial getSandbotMaterial()
    {
        return sandbotMaterial;
    }

    public void setSandbotMaterial(SandbotMaterial sandbotMaterial)
    {
        this.sandbotMaterial = sandbotMaterial;
    }

    public String getFactionId()
    {
        return factionId;
    }

    public void setFactionId(String factionId)
    {
        this.factionId = factionId;
    }

    public void setPaused(boolean paused)
    {
        this.paused = paused;
    }

    public boolean isPaused()
    {
        return paused;
    }

    public long getFirstCreationMillis()
    {
        return firstCreationMillis;
    }

    public Long getEndTimeMillis()
    {
        return endTimeMillis;
    }

    public void setEndTimeMillis(Long endTimeMillis)
    {
        this.endTimeMillis = endTimeMillis;
    }

    public String getFactionName()
    {
        // Returns an empty string whenever factions are off, whatever factionId holds.
        return Factions.isOn() ? Factions.getFactions().getFactionName(factionId) : "";
    }

    /**
     * Collects spawned bots whose faction id equals the argument, ignoring case, so "abc" matches
     * "ABC". Bots with no faction are skipped, and so is an object already added under another map
     * key; with factions off the list is always empty.
     */
    public static List<Sandbot> getFactionSandbots(String factionId)
    {
        if (!Factions.isOn())
        {
            return new ArrayList<>();
        }
        List<Sandbot> sandbots = new ArrayList<>();
        for (Sandbot sandbot : MapHandler.getSandbots().values())
        {
            if (sandbot.getFactionId() == null)
            {
                continue;
            }
            if (!sandbot.getFactionId().equalsIgnoreCase(factionId))
            {
                continue;
            }
            if (sandbots.contains(sandbot))
            {
                continue;
            }
            if (sandbot.isDespawned())
            {
                continue;
            }
            sandbots.add(sandbot);
        }
        return sandbots;

    }

    public NPC getNpc()
    {
        // Null until spawn() has run.
        return npc;
    }

    @Override
    public String toString()
    {
        // Includes the whole cached block set, so the output grows with the size of the cache.
        return "Sandbot{" +
                "uuid='" + uuid + '\'' +
                ", loc=" + loc +
                ", despawned=" + despawned +
                ", cachedBlocks=" + cachedBlocks +
                ", lastCachedMillis=" + lastCachedMillis +
                ", ownerName='" + ownerName + '\'' +
                ", sandbotMaterial=" + sandbotMaterial +
                ", factionId='" + factionId + '\'' +
                ", paused=" + paused +
                ", firstCreationMillis=" + firstCreationMillis +
                ", endTimeMillis=" + endTimeMillis +
                '}';
    }
}
