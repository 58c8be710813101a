/*
 * Holds the single concurrent UUID-to-Sandbot map that data loading, respawn and shutdown share
 * through getSandbots.
 */
package me.fullpage.acesandbots.data;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import me.fullpage.acesandbots.objects.Sandbot;

public class MapHandler {

    /*
        Private Final
         */
    private static final ConcurrentHashMap<UUID, Sandbot> sandbots = new ConcurrentHashMap<>();

    public static ConcurrentHashMap<UUID, Sandbot> getSandbots() {
        return sandbots;
    }
}
