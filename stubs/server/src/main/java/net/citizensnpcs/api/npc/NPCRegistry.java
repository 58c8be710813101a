// Stand-in for Citizens' NPC registry.
package net.citizensnpcs.api.npc;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.bukkit.entity.EntityType;

public class NPCRegistry implements Iterable<NPC> {
    private final List<NPC> npcs = new ArrayList<>();
    private int lastId;

    /**
     * The entity type argument is ignored.
     */
    public NPC createNPC(EntityType type, String name) {
        NPC npc = new NPC(this, ++lastId, name);
        npcs.add(npc);
        return npc;
    }

    public NPC getByUniqueId(UUID uuid) {
        for (NPC npc : npcs) {
            if (npc.getUniqueId().equals(uuid)) return npc;
        }
        return null;
    }

    public void deregister(NPC npc) {
        npcs.remove(npc);
    }

    @Override
    public Iterator<NPC> iterator() {
        return new ArrayList<>(npcs).iterator();
    }
}
