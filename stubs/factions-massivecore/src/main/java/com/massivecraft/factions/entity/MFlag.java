// Stand-in for MassiveCore Factions' faction flags; only the permanent flag is modelled.
package com.massivecraft.factions.entity;

public final class MFlag {
    private static final MFlag PERMANENT = new MFlag();

    public static MFlag getFlagPermanent() {
        return PERMANENT;
    }
}
