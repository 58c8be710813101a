// Stand-in for Citizens' Trait.
package net.citizensnpcs.api.trait;

public abstract class Trait {
    private final String name;

    protected Trait(String name) {
        this.name = name;
    }
}
