// Stand-in for Citizens' skin tracker; there are no clients to send a skin to.
package net.citizensnpcs.npc.skin;

public class SkinPacketTracker {
    public void notifySkinChange(boolean forceUpdate) {
    }
}
