// Stand-in for the FactionsUUID plugin: the /f command, and the factions, members, claims and banks kept in data.json.
package com.massivecraft.factions;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.Map;

import com.massivecraft.factions.config.file.MainConfig;
import com.massivecraft.factions.event.FactionAutoDisbandEvent;
import com.massivecraft.factions.event.FactionDisbandEvent;
import com.massivecraft.factions.event.FactionEvent;
import com.massivecraft.factions.event.LandUnclaimAllEvent;
import com.massivecraft.factions.event.LandUnclaimEvent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class FactionsPlugin extends JavaPlugin {
    private static FactionsPlugin instance;
    private final MainConfig conf = new MainConfig();

    public static FactionsPlugin getInstance() {
        return instance;
    }

    public MainConfig conf() {
        return conf;
    }

    @Override
    public void onEnable() {
        instance = this;
        load();
        ((CraftServer) getServer()).getCommandMap().register("factions", new Command("f") {
            @Override
            public boolean execute(CommandSender sender, String label, String[] args) {
                // Only a player with at least one argument reaches the subcommands, which are
                // matched by exact, case-sensitive name; the real /f takes many more subcommands
                // and aliases.
                if (sender instanceof Player && args.length > 0) f((Player) sender, args);
                else sender.sendMessage("/f create|claim|unclaim|unclaimall|disband|leave|money");
                return true;
            }
        });
    }

    @Override
    public void onDisable() {
        save();
    }

    private void f(Player player, String[] args) {
        FPlayer fPlayer = FPlayers.getInstance().getByPlayer(player);
        Faction faction = fPlayer.getFaction();
        Map<FLocation, String> claims = Board.getInstance().claims;
        if (args[0].equals("create")) {
            // Creates the faction with no FactionCreateEvent, unlike the real plugin, which fires
            // one.
            fPlayer.setFaction(Factions.getInstance().createFaction(args[1], fPlayer.getId()));
        } else if (faction.isPermanent()) {
            player.sendMessage("You are not in a faction.");
            return;
        } else if (args[0].equals("claim")) {
            // Claims with no event and no check of power or of an existing owner, unlike the real
            // plugin, which checks both and fires LandClaimEvent.
            claims.put(at(player, args), faction.getId());
        } else if (args[0].equals("unclaim")) {
            if (!fire(new LandUnclaimEvent(at(player, args), faction, fPlayer))) return;
            claims.remove(at(player, args));
        } else if (args[0].equals("unclaimall")) {
            if (!fire(new LandUnclaimAllEvent(faction, fPlayer))) return;
            claims.values().removeIf(faction.getId()::equals);
        } else if (args[0].equals("disband")) {
            if (!fire(new FactionDisbandEvent(player, faction.getId()))) return;
            disband(faction);
        } else if (args[0].equals("leave")) {
            fPlayer.setFaction(Factions.getInstance().getFactionById("0"));
            if (faction.getFPlayerAdmin() != null && faction.getFPlayerAdmin().getId().equals(fPlayer.getId())) faction.setAdminId(null);
            if (!FPlayers.getInstance().factionIds.containsValue(faction.getId()) && fire(new FactionAutoDisbandEvent(faction))) {
                disband(faction);
            }
        } else if (args[0].equals("money")) {
            // Adds the given amount straight to the bank without touching the player's own
            // balance; the real /f money moves funds between player and bank.
            faction.setMoney(faction.getMoney() + Double.parseDouble(args[1]));
        } else {
            player.sendMessage("Unknown /f " + args[0]);
            return;
        }
        player.sendMessage("Factions: done /f " + String.join(" ", args) + ", bank " + fPlayer.getFaction().getMoney());
    }

    private static FLocation at(Player player, String[] args) {
        return new FLocation(new Location(player.getWorld(), Integer.parseInt(args[1]), 0, Integer.parseInt(args[2])));
    }

    /** Calls the event; true unless it was cancelled. */
    private static boolean fire(FactionEvent event) {
        Bukkit.getPluginManager().callEvent(event);
        return !event.isCancelled();
    }

    private static void disband(Faction faction) {
        Factions.getInstance().all.remove(faction.getId());
        Board.getInstance().claims.values().removeIf(faction.getId()::equals);
    }

    @SuppressWarnings("unchecked")
    private void save() {
        JSONObject factions = new JSONObject();
        for (Faction faction : Factions.getInstance().all.values()) {
            if (faction.isPermanent()) continue;
            JSONObject json = new JSONObject();
            json.put("tag", faction.getTag());
            json.put("admin", faction.getFPlayerAdmin() == null ? null : faction.getFPlayerAdmin().getId());
            json.put("money", faction.getMoney());
            factions.put(faction.getId(), json);
        }
        JSONObject board = new JSONObject();
        Board.getInstance().claims.forEach((location, id) -> board.put(location.toString(), id));
        JSONObject root = new JSONObject();
        root.put("factions", factions);
        root.put("players", new JSONObject(FPlayers.getInstance().factionIds));
        root.put("names", new JSONObject(FPlayers.getInstance().names));
        root.put("board", board);
        getDataFolder().mkdirs();
        try (Writer writer = new FileWriter(new File(getDataFolder(), "data.json"))) {
            writer.write(root.toJSONString());
        } catch (IOException e) {
            getLogger().severe("Could not save data.json: " + e);
        }
    }

    @SuppressWarnings("unchecked")
    private void load() {
        File file = new File(getDataFolder(), "data.json");
        if (!file.exists()) return;
        try (Reader reader = new FileReader(file)) {
            JSONObject root = (JSONObject) new JSONParser().parse(reader);
            ((Map<String, JSONObject>) root.get("factions")).forEach((id, json) -> {
                Faction faction = new Faction(id, (String) json.get("tag"), (String) json.get("admin"), false);
                faction.setMoney(((Number) json.get("money")).doubleValue());
                Factions.getInstance().all.put(id, faction);
            });
            FPlayers.getInstance().factionIds.putAll((Map<String, String>) root.get("players"));
            FPlayers.getInstance().names.putAll((Map<String, String>) root.get("names"));
            ((Map<String, String>) root.get("board")).forEach((location, id) -> {
                String[] chunk = location.split(",");
                Board.getInstance().claims.put(new FLocation(chunk[0], Integer.parseInt(chunk[1]), Integer.parseInt(chunk[2])), id);
            });
        } catch (Exception e) {
            getLogger().severe("Could not load data.json: " + e);
        }
    }
}
