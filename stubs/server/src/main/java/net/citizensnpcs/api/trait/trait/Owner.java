// Stand-in for Citizens' Owner trait.
package net.citizensnpcs.api.trait.trait;

import java.util.UUID;

import net.citizensnpcs.api.trait.Trait;

public class Owner extends Trait {
    private String owner;
    private UUID uuid;

    public Owner() {
        super("owner");
    }

    public void setOwner(String owner, UUID uuid) {
        this.owner = owner;
        this.uuid = uuid;
    }
}
