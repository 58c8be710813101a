// Stand-in for MassiveCore Factions' event fired before a faction disbands.
package com.massivecraft.factions.event;

import com.massivecraft.factions.entity.Faction;

import org.bukkit.command.CommandSender;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class EventFactionsDisband extends Event implements Cancellable {
    private final CommandSender sender;
    private final Faction faction;

    public EventFactionsDisband(CommandSender sender, Faction faction) {
        this.sender = sender;
        this.faction = faction;
    }

    public Faction getFaction() {
        return faction;
    }

    public String getFactionId() {
        return faction.getId();
    }
}
