// Stand-in for an NPC's metadata store.
package net.citizensnpcs.api.npc;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MetadataStore {
    private final Map<String, Object> values = new HashMap<>();
    private final Set<String> persistent = new HashSet<>();

    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        return (T) values.get(key);
    }

    public void set(String key, Object data) {
        values.put(key, data);
    }

    /**
     * Marks the key but never saves it, unlike Citizens.
     */
    public void setPersistent(String key, Object data) {
        values.put(key, data);
        persistent.add(key);
    }
}
