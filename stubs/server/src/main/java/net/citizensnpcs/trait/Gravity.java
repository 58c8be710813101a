// Stand-in for Citizens' Gravity trait; gravitate(true) means the NPC does not fall.
package net.citizensnpcs.trait;

import net.citizensnpcs.api.trait.Trait;

public class Gravity extends Trait {
    private boolean enabled;

    public Gravity() {
        super("gravity");
    }

    public void gravitate(boolean gravitate) {
        enabled = gravitate;
    }
}
