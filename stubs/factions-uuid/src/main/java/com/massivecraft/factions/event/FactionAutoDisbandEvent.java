// Stand-in for FactionsUUID's event fired before a faction whose last member left disbands.
package com.massivecraft.factions.event;

import com.massivecraft.factions.Faction;

public class FactionAutoDisbandEvent extends FactionEvent {
    public FactionAutoDisbandEvent(Faction faction) {
        super(faction);
    }
}
