/*
 * Pairs a player's UUID with a last-known name, checks whether the player is online through
 * Bukkit, and finds a stored player in Data's player map by uuid string or by name.
 */
package me.fullpage.acesandbots.objects;

import java.util.UUID;

import me.fullpage.acesandbots.data.Data;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class TPlayer
{
    private final UUID uuid;
    private String name;

    public TPlayer(UUID uuid, String name)
    {
        this.uuid = uuid;
        this.name = name;
    }

    public UUID getUUID()
    {
        return uuid;
    }

    public String getName()
    {
        return name;
    }

    /**
     * Checks the player that is passed in, not this object's uuid.
     */
    public boolean isOnline(OfflinePlayer player)
    {
        return player.isOnline();
    }

    public boolean isOnline()
    {
        return Bukkit.getOfflinePlayer(uuid).isOnline();
    }

    public Player getPlayer()
    {
        // Null while the player is offline.
        return Bukkit.getPlayer(uuid);
    }

    /**
     * Returns the first entry whose uuid string or name matches, ignoring case, in map iteration
     * order, or null when nothing matches.
     */
    public static TPlayer getTPlayer(String search)
    {
        TPlayer tPlayer = null;
        for (UUID uuid : Data.getPlayerDataMap().keySet())
        {
            if (uuid.toString().equalsIgnoreCase(search) || Data.getPlayerDataMap().get(uuid).getName().equalsIgnoreCase(search))
            {
                tPlayer = Data.getPlayerDataMap().get(uuid);
                break;
            }
        }
        return tPlayer;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public static TPlayer from(Player player)
    {
        // Copies the player's current name; later renames reach this object only through
        // setName().
        return new TPlayer(player.getUniqueId(), player.getName());
    }
}
