// Stand-in for FactionsUUID's event fired before a faction unclaims all its land.
package com.massivecraft.factions.event;

import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.Faction;

public class LandUnclaimAllEvent extends FactionEvent {
    private final FPlayer fPlayer;

    public LandUnclaimAllEvent(Faction faction, FPlayer fPlayer) {
        super(faction);
        this.fPlayer = fPlayer;
    }
}
