// Stand-in for the MassiveCore Factions plugin: the /f command, and the factions, members, claims and banks kept in factions.json.
package com.massivecraft.massivecore;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import com.massivecraft.factions.entity.BoardColl;
import com.massivecraft.factions.entity.Faction;
import com.massivecraft.factions.entity.MFlag;
import com.massivecraft.factions.entity.MPlayer;
import com.massivecraft.factions.event.EventFactionsChunksChange;
import com.massivecraft.factions.event.EventFactionsDisband;
import com.massivecraft.massivecore.ps.PS;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

/**
 * Unlike the MassiveCore library, this class plays the Factions plugin itself: it registers /f,
 * keeps factions, members, claims and banks in the static maps of these entity classes, loads them
 * from factions.json on enable and saves them there on disable.
 */
public class MassiveCore extends JavaPlugin {

    @Override
    public void onEnable() {
        load();
        ((CraftServer) getServer()).getCommandMap().register("factions", new Command("f") {
            @Override
            public boolean execute(CommandSender sender, String label, String[] args) {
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
        MPlayer mPlayer = MPlayer.get(player);
        Faction faction = mPlayer.getFaction();
        Faction wilderness = Faction.get("none");
        if (args[0].equals("create")) {
            Faction created = new Faction(UUID.randomUUID().toString(), args[1], mPlayer.getId(), false);
            Faction.ALL.put(created.getId(), created);
            mPlayer.setFaction(created);
        } else if (faction.getFlag(MFlag.getFlagPermanent())) {
            player.sendMessage("You are not in a faction.");
            return;
        } else if (args[0].equals("claim") || args[0].equals("unclaim")) {
            // /f claim and unclaim take block x and z here, whereas Factions claims the chunk the
            // player stands in.
            Location block = new Location(player.getWorld(), Integer.parseInt(args[1]), 0, Integer.parseInt(args[2]));
            if (!change(player, Collections.singleton(PS.valueOf(block)), args[0].equals("claim") ? faction : wilderness)) return;
        } else if (args[0].equals("unclaimall")) {
            Set<PS> chunks = new HashSet<>();
            BoardColl.get().claims.forEach((chunk, id) -> {
                if (id.equals(faction.getId())) chunks.add(chunk);
            });
            if (!change(player, chunks, wilderness)) return;
        } else if (args[0].equals("disband")) {
            EventFactionsDisband event = new EventFactionsDisband(player, faction);
            Bukkit.getPluginManager().callEvent(event);
            if (event.isCancelled()) return;
            Faction.ALL.remove(faction.getId());
            BoardColl.get().claims.values().removeIf(faction.getId()::equals);
        } else if (args[0].equals("leave")) {
            mPlayer.setFaction(wilderness);
            if (faction.getLeader() != null && faction.getLeader().getId().equals(mPlayer.getId())) faction.setLeaderId(null);
        } else if (args[0].equals("money")) {
            faction.setMoney(faction.getMoney() + Double.parseDouble(args[1]));
        } else {
            player.sendMessage("Unknown /f " + args[0]);
            return;
        }
        // This reply, ending with the bank of the player's faction after the change, is this
        // class's own, and tests read the bank from it.
        player.sendMessage("Factions: done /f " + String.join(" ", args) + ", bank " + mPlayer.getFaction().getMoney());
    }

    /** Fires the event, then moves the chunks to the new faction unless it was cancelled. */
    private boolean change(Player player, Set<PS> chunks, Faction newFaction) {
        EventFactionsChunksChange event = new EventFactionsChunksChange(player, chunks, newFaction);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) return false;
        for (PS chunk : chunks) {
            if (newFaction.getFlag(MFlag.getFlagPermanent())) BoardColl.get().claims.remove(chunk);
            else BoardColl.get().claims.put(chunk, newFaction.getId());
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    private void save() {
        JSONObject factions = new JSONObject();
        JSONObject players = new JSONObject();
        JSONObject board = new JSONObject();
        for (Faction faction : Faction.ALL.values()) {
            if (faction.getFlag(MFlag.getFlagPermanent())) continue;
            JSONObject json = new JSONObject();
            json.put("name", faction.getName());
            json.put("leader", faction.getLeader() == null ? null : faction.getLeader().getId());
            json.put("money", faction.getMoney());
            factions.put(faction.getId(), json);
        }
        MPlayer.NAMES.forEach((id, name) -> {
            JSONObject json = new JSONObject();
            json.put("name", name);
            json.put("faction", MPlayer.FACTION_IDS.get(id));
            players.put(id, json);
        });
        BoardColl.get().claims.forEach((chunk, id) -> board.put(chunk.toString(), id));
        JSONObject root = new JSONObject();
        root.put("factions", factions);
        root.put("players", players);
        root.put("board", board);
        getDataFolder().mkdirs();
        try (Writer writer = new FileWriter(new File(getDataFolder(), "factions.json"))) {
            writer.write(root.toJSONString());
        } catch (IOException e) {
            getLogger().severe("Could not save factions.json: " + e);
        }
    }

    private void load() {
        File file = new File(getDataFolder(), "factions.json");
        if (!file.exists()) return;
        try (Reader reader = new FileReader(file)) {
            JSONObject root = (JSONObject) new JSONParser().parse(reader);
            for (Object o : ((Map<?, ?>) root.get("factions")).entrySet()) {
                Map.Entry<?, ?> entry = (Map.Entry<?, ?>) o;
                JSONObject json = (JSONObject) entry.getValue();
                Faction faction = new Faction((String) entry.getKey(), (String) json.get("name"), (String) json.get("leader"), false);
                faction.setMoney(((Number) json.get("money")).doubleValue());
                Faction.ALL.put(faction.getId(), faction);
            }
            for (Object o : ((Map<?, ?>) root.get("players")).entrySet()) {
                Map.Entry<?, ?> entry = (Map.Entry<?, ?>) o;
                JSONObject json = (JSONObject) entry.getValue();
                MPlayer.NAMES.put((String) entry.getKey(), (String) json.get("name"));
                if (json.get("faction") != null) MPlayer.FACTION_IDS.put((String) entry.getKey(), (String) json.get("faction"));
            }
            for (Object o : ((Map<?, ?>) root.get("board")).entrySet()) {
                Map.Entry<?, ?> entry = (Map.Entry<?, ?>) o;
                String[] chunk = ((String) entry.getKey()).split(",");
                BoardColl.get().claims.put(new PS(chunk[0], Integer.valueOf(chunk[1]), Integer.valueOf(chunk[2])), (String) entry.getValue());
            }
        } catch (Exception e) {
            getLogger().severe("Could not load factions.json: " + e);
        }
    }
}
