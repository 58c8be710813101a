// Stand-in for FactionsUUID's event fired before a player disbands a faction.
package com.massivecraft.factions.event;

import com.massivecraft.factions.Factions;

import org.bukkit.entity.Player;

public class FactionDisbandEvent extends FactionEvent {
    private final Player sender;

    public FactionDisbandEvent(Player sender, String factionId) {
        super(Factions.getInstance().getFactionById(factionId));
        this.sender = sender;
    }
}
