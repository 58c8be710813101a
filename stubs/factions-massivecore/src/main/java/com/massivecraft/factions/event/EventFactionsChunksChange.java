// Stand-in for MassiveCore Factions' event fired before chunks change owner.
package com.massivecraft.factions.event;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.massivecraft.factions.entity.BoardColl;
import com.massivecraft.factions.entity.Faction;
import com.massivecraft.massivecore.ps.PS;

import org.bukkit.command.CommandSender;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class EventFactionsChunksChange extends Event implements Cancellable {
    private final CommandSender sender;
    private final Set<PS> chunks;
    private final Faction newFaction;
    private final Map<Faction, Set<PS>> oldFactionChunks = new HashMap<>();

    public EventFactionsChunksChange(CommandSender sender, Set<PS> chunks, Faction newFaction) {
        this.sender = sender;
        this.chunks = chunks;
        this.newFaction = newFaction;
        for (PS chunk : chunks) {
            oldFactionChunks.computeIfAbsent(BoardColl.get().getFactionAt(chunk), faction -> new HashSet<>()).add(chunk);
        }
    }

    public Set<PS> getChunks() {
        return chunks;
    }

    public Map<Faction, Set<PS>> getOldFactionChunks() {
        return oldFactionChunks;
    }
}
