/*
 * Holds the settings of config.yml and messages.yml in public static fields that the rest of the
 * plugin reads directly. loadConfig fills them from the two FileConfiguration objects. Each typed
 * helper returns the stored value, or, when the path holds nothing, writes the default into the
 * in-memory configuration and returns that default. Because of this, the saveConfig call at the
 * end of each section writes the added defaults back to disk. The managers and configurations are
 * static fields, so they are created during class initialisation, before the body of loadConfig
 * runs.
 */
package me.fullpage.acesandbots.data;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import me.fullpage.acesandbots.utilities.SString;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;

public class Config {

    /*
     * Config
     */
    public static Integer sandBotRadius;
    public static Boolean stopSandDrops;
    public static Boolean ignoreBlocksAboveSandBot;
    public static Long sandPlacementActivationBlockCacheMillis;
    /**
     * Used as the repeat period, in ticks, of the sand task scheduled in onEnable.
     */
    public static Long sandPlacementSpeedTicks;
    public static Long autoPauseAfterMinutes;
    public static Double sandPrice;

    public static Boolean hookIntoFactions;
    public static Integer maxSandbotsPerFaction;
    public static List<String> guiOverridingCommands;

    public static String itemName;
    public static List<String> itemLore;
    public static Material itemMaterial;
    public static Integer itemDamage;
    public static Boolean itemGlow;

    public static String npcName;

    public static String guiSpecificTitle;
    /**
     * Held as an array with one string per configured list entry. The default has three entries of
     * nine characters each.
     */
    public static String[] guiSpecificSetup;
    public static String guiSpecificTogglePrintingTitle;
    public static List<String> guiSpecificTogglePrintingLore;
    public static String guiSpecificViewSandbotsTitle;
    public static List<String> guiSpecificViewSandbotsLore;
    public static String guiSpecificRemoveSandbotTitle;
    public static List<String> guiSpecificRemoveSandbotLore;
    public static String guiSpecificChangeMaterialTitle;
    public static List<String> guiSpecificChangeMaterialLore;
    public static String guiSpecificInformationTitle;
    public static List<String> guiSpecificInformationLore;
    public static Material guiSpecificFillerMaterial;
    public static Byte guiSpecificFillerDamage;
    public static Boolean guiSpecificFillerGlowing;
    public static String guiChangeMaterialTitle;
    public static String guiAllSandbotsTitle;
    public static String guiAllSandbotsSkullTitle;
    public static List<String> guiAllSandbotsSkullLore;

    /**
     * Holds only names that resolved to a Material, so it can be shorter than the configured list.
     */
    public static List<Material> activationMaterials;


    /**
     * Built during class initialisation, so config holds whatever getConfig returned at that
     * moment, before loadConfig creates any file.
     */
    public static final ConfigManager configManager = new ConfigManager("config.yml");
    public static FileConfiguration config = configManager.getConfig();



    /*
     * Messages
     */
    public static String prefix;
    public static String receivedMessage;
    public static String mustBeInFaction;
    public static String cannotPlaceInPermanent;
    public static String canOnlyPlaceInYourLand;
    public static String limitMessage;
    public static String placedMessage;
    public static String toggledPrinting;
    public static String removedSandbot;
    public static String mustBeInSameFaction;
    public static String changedMaterial;

    public static final ConfigManager messageManager = new ConfigManager("messages.yml");
    public static FileConfiguration messages = messageManager.getConfig();

    /**
     * Responsible for loading the config.yml and messages.yml
     */
    public static void loadConfig() {
        // Files
        new ConfigManager("config.yml").createFile();
        new ConfigManager("messages.yml").createFile();

        // Set the header
        configManager.setHeader("AceSandbots Configuration\nPermissions: 'ace.sandbot.admin', 'ace.sandbot.gui' & 'ace.sandbot.give' ");

        // Load the config.yml
        sandBotRadius = getInt(config, "sandBotRadius", 10);
        ignoreBlocksAboveSandBot = getBoolean(config, "ignoreBlocksAboveSandBot", true);
        sandPlacementSpeedTicks = getLong(config, "sandPlacementSpeedTicks", 3);
        sandPlacementActivationBlockCacheMillis = getLong(config, "sandPlacementActivationBlockCacheMillis", 1000);

        // 60 * 6 gives a default of 360 minutes.
        autoPauseAfterMinutes = getLong(config, "autoPauseAfterMinutes", 60 * 6);

        // Each name is upper-cased and resolved with Material.getMaterial, and names that match
        // nothing are dropped by the nonNull filter. For example, the list ["wool", "STONEx"]
        // yields just WOOL.
        activationMaterials = getStringList(config, "activationMaterials", Arrays.asList("SANDSTONE", "WOOL", "BRICK")).stream().map(s -> Material.getMaterial(s.toUpperCase())).filter(Objects::nonNull).collect(Collectors.toList());

        stopSandDrops = getBoolean(config, "stopSandDrops", false);

        hookIntoFactions = getBoolean(config, "hookIntoFactions", true);

        sandPrice = getDouble(config, "sandPrice", 1.5D);
        maxSandbotsPerFaction = getInt(config, "maxSandbotsPerFaction", 8);
        // Every slash is removed from each entry, so "/f sandbot" is stored as "f sandbot". The
        // defaults contain none.
        guiOverridingCommands = getStringList(config, "guiOverridingCommands", Arrays.asList("f sandbot", "f sandbots")).stream().map(s -> s.replace("/", "")).collect(Collectors.toList());

        itemName = getString(config, "item.name", "&e&lSandbot");
        itemLore = new SString(getStringList(config, "item.lore", Arrays.asList("&7Place me to spawn a sandbot!", "&7Access the gui with /sandbots"))).lore();
        // The name is upper-cased before lookup, so "monster_egg" and "MONSTER_EGG" resolve to the
        // same Material.
        itemMaterial = Material.getMaterial(getString(config, "item.material", "MONSTER_EGG").toUpperCase());
        itemDamage = getInt(config, "item.damage", 0);
        itemGlow = getBoolean(config, "item.glow", true);

        npcName = getString(config, "npc.name", "&e&lSandbot");

        guiSpecificTitle = getString(config, "gui.specific.title", "&e&lSandbot Manager");
        // The list is copied into a String[] whose length equals the number of configured entries.
        guiSpecificSetup = getStringList(config, "gui.specific.setup", Arrays.asList("aaaaaaaaa", "bacadaeaf", "aaaaaaaaa")).toArray(new String[0]);
        guiSpecificTogglePrintingTitle = getString(config, "gui.specific.togglePrinting.Title", "&bToggle Printing");
        guiSpecificTogglePrintingLore = new SString(getStringList(config, "gui.specific.togglePrinting.Lore", Collections.singletonList("&7Click here to {STATUS}&7 printing."))).lore();
        guiSpecificViewSandbotsTitle = getString(config, "gui.specific.viewSandbots.title", "&a{FACTION}'s Sandbots");
        guiSpecificViewSandbotsLore = new SString(getStringList(config, "gui.specific.viewSandbots.lore", Collections.singletonList("&7Click to view sandbots!"))).lore();
        guiSpecificRemoveSandbotTitle = getString(config, "gui.specific.removeSandbot.title", "&cRemove Sandbot");
        guiSpecificRemoveSandbotLore = new SString(getStringList(config, "gui.specific.removeSandbot.lore", Collections.singletonList("&7Click to remove this sandbot"))).lore();
        guiSpecificChangeMaterialTitle = getString(config, "gui.specific.changeMaterial.title", "&bChange Material");
        guiSpecificChangeMaterialLore = new SString(getStringList(config, "gui.specific.changeMaterial.lore", Collections.singletonList("&7Click to change material"))).lore();
        guiSpecificInformationTitle = getString(config, "gui.specific.information.title", "&bInformation");
        guiSpecificInformationLore = new SString(getStringList(config, "gui.specific.information.lore", Collections.singletonList("&7This sandbot will print your selected material!"))).lore();
        guiSpecificFillerMaterial = Material.getMaterial(getString(config, "gui.specific.filler.material", "STAINED_GLASS_PANE").toUpperCase());
        // byteValue keeps the low 8 bits of the int, so the default 7 stays 7, while a configured
        // 200 would become -56.
        guiSpecificFillerDamage = getInt(config, "gui.specific.filler.damage", 7).byteValue();
        guiSpecificFillerGlowing = getBoolean(config, "gui.specific.filler.glowing", true);
        guiChangeMaterialTitle = getString(config, "gui.changematerial.title", "&e&lSandbot Change Material");
        guiAllSandbotsTitle = getString(config, "gui.allsandbots.title", "&a{FACTION}'s Sandbots");
        guiAllSandbotsSkullTitle = getString(config, "gui.allsandbots.skull.title", "&e&lSandbot #{NUMBER}");
        guiAllSandbotsSkullLore = new SString(getStringList(config, "gui.allsandbots.skull.lore", Arrays.asList("&7Click to open sandbot panel!", "&bAge: &f{AGE}", "&bWorld: &f{WORLD}", "&bx: &f{X}", "&by: &f{Y}", "&bz: &f{Z}"))).lore();

        // This must come after every config getter above, so that each default they inserted is
        // part of what is written.
        configManager.saveConfig();

        // Set the header
        messageManager.setHeader("AceSandbots Messages");

        /*
         * Messages
         */
        prefix = getString(messages, "prefix", "&8[&aAceSandbots&8] ");
        receivedMessage = getString(messages, "receivedMessage", "&aYou have been given {AMOUNT}x sandbots.");
        mustBeInFaction = getString(messages, "mustBeInFaction", "&cYou must be in a faction for this.");
        cannotPlaceInPermanent = getString(messages, "cannotPlaceInPermanent", "&cYou cannot place this in a permanent faction!");
        canOnlyPlaceInYourLand = getString(messages, "canOnlyPlaceInYourLand", "&cYou can only place this in your territory!");
        // This value is read from the key "limitMessages". The default holds an {AMOUNT}
        // placeholder and a \n line break.
        limitMessage = getString(messages, "limitMessages", "&cYou have placed the maximum amount of sandbots allowed! ({AMOUNT})\n&7&o(Manage them in /sandbots)");
        placedMessage = getString(messages, "placedMessage", "&cSuccessfully spawned a sandbot!");
        toggledPrinting = getString(messages, "toggledPrinting", "&aSuccessfully toggled printing.");
        removedSandbot = getString(messages, "removedSandbot", "&aSuccessfully removed this sandbot!");
        changedMaterial = getString(messages, "changedMaterial", "&aSuccessfully changed the sandbot material!");
        mustBeInSameFaction = getString(messages, "mustBeInSameFaction", "&cYou must be in the same faction to do this.");

        // Save the messages
        messageManager.saveConfig();
    }

    /**
     * The untyped form of the helpers below: it returns the raw stored object, or stores o and
     * returns it when the path holds nothing.
     */
    public static Object get(FileConfiguration config, String path, Object o) {
        if (config.get(path) == null) {
            config.set(path, o);
            return o;
        }

        return config.get(path);
    }

    /**
     * Presence is tested with get(path) == null. A key holding any value, even one of another
     * type, is therefore read with the typed getter rather than replaced by the default.
     */
    public static String getString(FileConfiguration config, String path, String s) {
        if (config.get(path) == null) {
            config.set(path, s);
            return s;
        }

        return config.getString(path);
    }

    public static List<String> getStringList(FileConfiguration config, String path, List<String> s) {
        if (config.get(path) == null) {
            config.set(path, s);
            return s;
        }

        return config.getStringList(path);
    }

    public static Integer getInt(FileConfiguration config, String path, int s) {
        if (config.get(path) == null) {
            config.set(path, s);
            return s;
        }

        return config.getInt(path);
    }

    public static Long getLong(FileConfiguration config, String path, long s) {
        if (config.get(path) == null) {
            config.set(path, s);
            return s;
        }

        return config.getLong(path);
    }

    public static Double getDouble(FileConfiguration config, String path, double s) {
        if (config.get(path) == null) {
            config.set(path, s);
            return s;
        }

        return config.getDouble(path);
    }

    /**
     * As in each helper, the default is returned exactly as passed, not read back from config
     * after being set.
     */
    public static Boolean getBoolean(FileConfiguration config, String path, boolean s) {
        if (config.get(path) == null) {
            config.set(path, s);
            return s;
        }

        return config.getBoolean(path);
    }
}
