// Stand-in for FactionsUUID's base faction event.
package com.massivecraft.factions.event;

import com.massivecraft.factions.Faction;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public abstract class FactionEvent extends Event implements Cancellable {
    private final Faction faction;

    public FactionEvent(Faction faction) {
        this.faction = faction;
    }

    public Faction getFaction() {
        return faction;
    }
}
