// Stand-in for Citizens' trait factory: makes traits by their registered names.
package net.citizensnpcs.api.trait;

import java.util.HashMap;
import java.util.Map;

import net.citizensnpcs.api.trait.trait.Owner;
import net.citizensnpcs.trait.Gravity;

public class TraitFactory {
    private final Map<String, Class<? extends Trait>> registered = new HashMap<>();

    /**
     * Knows only gravity and owner, where Citizens registers many more traits.
     */
    public TraitFactory() {
        registered.put("gravity", Gravity.class);
        registered.put("owner", Owner.class);
    }

    @SuppressWarnings("unchecked")
    public <T extends Trait> T getTrait(String name) {
        Class<? extends Trait> type = registered.get(name.toLowerCase());
        try {
            return type == null ? null : (T) type.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
