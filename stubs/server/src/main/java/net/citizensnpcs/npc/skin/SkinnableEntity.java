// Stand-in for Citizens' SkinnableEntity.
package net.citizensnpcs.npc.skin;

public interface SkinnableEntity {
    SkinPacketTracker getSkinTracker();
}
