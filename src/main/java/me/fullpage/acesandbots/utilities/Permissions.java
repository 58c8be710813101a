/*
 * Maps each permission level to its node string. ADMIN also passes the permission check of every
 * CCommand.
 */
package me.fullpage.acesandbots.utilities;

/**
 * The permissions listed in the config header.
 */
public enum Permissions {
    GIVE("ace.sandbot.give"),
    GUI("ace.sandbot.gui"),
    ADMIN("ace.sandbot.admin");

    private final String permission;

    Permissions(String permission) {
        this.permission = permission;
    }

    public String getPermission() {
        return permission;
    }
}
