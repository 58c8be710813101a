// Stand-in for Citizens' NPCRightClickEvent.
package net.citizensnpcs.api.event;

import net.citizensnpcs.api.npc.NPC;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class NPCRightClickEvent extends Event implements Cancellable {
    private final NPC npc;
    private final Player clicker;

    public NPCRightClickEvent(NPC npc, Player rightClicker) {
        this.npc = npc;
        this.clicker = rightClicker;
    }

    public NPC getNPC() {
        return npc;
    }

    public Player getClicker() {
        return clicker;
    }
}
