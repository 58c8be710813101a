/*
 * Opens the all-sandbots GUI for the caller's faction. It only works for players, only while the
 * factions hook is on, and only for members of a faction that is not a system faction.
 */
package me.fullpage.acesandbots.commands;

import me.fullpage.acesandbots.data.Config;
import me.fullpage.acesandbots.hooks.factions.Factions;
import me.fullpage.acesandbots.managers.CCommand;
import me.fullpage.acesandbots.objects.GUI;
import me.fullpage.acesandbots.utilities.Permissions;
import me.fullpage.acesandbots.utilities.SString;

import org.bukkit.command.CommandSender;

public class SandbotsCmd extends CCommand {
    public SandbotsCmd() {
        super("sandbots", Permissions.GUI.getPermission());
        setDescription("Opens the sandbot gui");
        setUsage("/sandbots");
    }

    @Override
    public void run(CommandSender sender, String commandLabel, String[] args) {
        if (isConsole()) {
            sendOnlyPlayersMessage();
            return;
        }

        // A null faction id means the player has no faction. A system faction is refused before
        // any GUI is built.
        if (Factions.isOn()) {
            String factionId = Factions.getFactions().getPlayerFactionId(player);

            if (factionId == null) {
                sendPrefixMessage(Config.mustBeInFaction);
                return;
            } else if (Factions.getFactions().isSystemFaction(factionId)) {
                player.sendMessage(new SString(Config.cannotPlaceInPermanent).colourisePrefix());
                return;
            }

            // The GUI is scoped to the faction id found above, so any member of that faction sees
            // the same list of sandbots.
            new GUI(player).openAllSandbots(factionId);
        } else {
            sendPrefixMessage("&cYou must have factions enabled in your config for this.");
        }
    }
}
