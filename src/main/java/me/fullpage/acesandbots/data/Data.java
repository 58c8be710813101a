/*
 * Creates and keeps the two JSON persistence managers and saves both on request. The player
 * manager is bound to the shared TPlayer map, and the sandbot manager to MapHandler's map. init
 * builds each manager at most once, so calling it again keeps the existing ones.
 */
package me.fullpage.acesandbots.data;

import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import me.fullpage.acesandbots.AceSandbots;
import me.fullpage.acesandbots.objects.TPlayer;

import org.json.simple.parser.ParseException;

public class Data {
    private static PlayerDataManager playerData = null;
    private static SandbotDataManager sandbotData = null;

    private static ConcurrentHashMap<UUID, TPlayer> playerDataMap = new ConcurrentHashMap<>();

    public static void init() throws IOException {
        if (playerData == null) {
            // Both managers are given 60 * 3 with TimeUnit.SECONDS, which is a 180-second period.
            playerData = new PlayerDataManager(AceSandbots.getInstance(), "data/player-data.json", 60 * 3, TimeUnit.SECONDS, playerDataMap);
            try {
                // An IOException here propagates out of init, so sandbotData is not created during
                // that call.
                playerData.init();
            } catch (ParseException e) {
                e.printStackTrace();
                // Left unset, so no save overwrites the file that could not be read.
                playerData = null;
            }
        }

        if (sandbotData == null) {
            sandbotData = new SandbotDataManager(AceSandbots.getInstance(), "data/sandbot-data.json", 60 * 3, TimeUnit.SECONDS, MapHandler.getSandbots());
            try {
                sandbotData.init();
            } catch (ParseException e) {
                e.printStackTrace();
                sandbotData = null;
            }
        }
    }

    public static void saveData() {
        // A null manager is skipped, so saveData still saves the other file when one of the files
        // failed to load.
        if (playerData != null) playerData.saveData();
        if (sandbotData != null) sandbotData.saveData();
    }

    /**
     * This returns null before init, and also when the player file failed to parse.
     */
    public static PlayerDataManager getPlayerData() {
        return playerData;
    }

    public static ConcurrentHashMap<UUID, TPlayer> getPlayerDataMap() {
        return playerDataMap;
    }
}
