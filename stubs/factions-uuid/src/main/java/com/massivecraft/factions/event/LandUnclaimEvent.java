// Stand-in for FactionsUUID's event fired before a chunk is unclaimed.
package com.massivecraft.factions.event;

import com.massivecraft.factions.FLocation;
import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.Faction;

public class LandUnclaimEvent extends FactionEvent {
    private final FLocation location;
    private final FPlayer fPlayer;

    public LandUnclaimEvent(FLocation location, Faction faction, FPlayer fPlayer) {
        super(faction);
        this.location = location;
        this.fPlayer = fPlayer;
    }

    public FLocation getLocation() {
        return location;
    }
}
