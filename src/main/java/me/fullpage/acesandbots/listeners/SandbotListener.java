/*
 * Handles placing a sandbot item and right-clicking a spawned sandbot NPC. Placement builds a
 * Sandbot one block above the clicked block, with a random id and the placer's name. When the
 * Factions hook is on, it checks in order that the land is a non-system claim with a leader, that
 * it belongs to the player's own faction and that the faction is under its sandbot limit. Only
 * then does it take one item from the hand and spawn the bot. Clicking looks the NPC up by UUID
 * and opens that sandbot's GUI, limited to the faction owning its land when Factions is on.
 */
package me.fullpage.acesandbots.listeners;

import java.util.UUID;

import me.fullpage.acesandbots.data.Config;
import me.fullpage.acesandbots.hooks.factions.Factions;
import me.fullpage.acesandbots.items.Items;
import me.fullpage.acesandbots.objects.GUI;
import me.fullpage.acesandbots.objects.Sandbot;
import me.fullpage.acesandbots.objects.SimpleLocation;
import me.fullpage.acesandbots.utilities.SString;
import me.fullpage.acesandbots.utilities.Utils;

import net.citizensnpcs.api.event.NPCRightClickEvent;
import net.citizensnpcs.api.npc.NPC;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class SandbotListener implements Listener {

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onSandbotPlace(PlayerInteractEvent event) {
        final Action action = event.getAction();
        if (action == null) return;
        if (!action.equals(Action.RIGHT_CLICK_BLOCK)) return;
        final Player player = event.getPlayer();
        final ItemStack itemStack = event.getItem();
        if (itemStack == null) return;
        if (itemStack.getType() == null) return;
        if (!itemStack.hasItemMeta()) return;
        if (!Items.isSandbot(itemStack)) return;
        // The interaction is cancelled as soon as the item is known to be a sandbot, so even a
        // refused placement does not let the item act on the block.
        event.setCancelled(true);
        // placing sandbot on top of block
        Location location = event.getClickedBlock().getLocation();
        // Location.add changes this location in place, which puts the sandbot on the block above
        // the one clicked.
        location.add(0.0, 1.0, 0.0);
        SimpleLocation simpleLocation = SimpleLocation.valueOf(location);
        //create new sandbot
        final Sandbot sandbot = new Sandbot(UUID.randomUUID().toString(),
                simpleLocation,
                player.getName());

        /* hooks */

        if (Factions.isOn()) {
            // System-faction land and land with no leader get the same permanent-land message, and
            // each refusal returns before the item is taken, so the player keeps it.
            if (Factions.getFactions().isSystemFaction(Factions.getFactions().getFactionIdAt(simpleLocation))) {
                player.sendMessage(new SString(Config.cannotPlaceInPermanent).colourisePrefix());
                return;
            }
            if (Factions.getFactions().getLeaderAt(simpleLocation) == null) {
                player.sendMessage(new SString(Config.cannotPlaceInPermanent).colourisePrefix());
                return;
            }
            // The ids are compared ignoring case, so a member of faction "A" can place only on
            // land owned by "A".
            if (!Factions.getFactions().getFactionIdAt(simpleLocation).equalsIgnoreCase(
                    Factions.getFactions().getPlayerFactionId(player))) {
                player.sendMessage(new SString(Config.canOnlyPlaceInYourLand).colourisePrefix());
                return;
            }
            // if the faction has reached its sandbot limit
            if (Sandbot.getFactionSandbots(Factions.getFactions().getFactionIdAt(simpleLocation)).size()
                    >= Config.maxSandbotsPerFaction) {
                // {AMOUNT} is filled with the configured limit: with a limit of 5, a sixth
                // placement is refused because the count of 5 is already >= 5.
                player.sendMessage(new SString(Config.limitMessage)
                        .replaceIgnoreCase("{AMOUNT}", Config.maxSandbotsPerFaction)
                        .colourisePrefix());
                return;
            }
            // The faction id is set only when the hook is on, so without Factions a sandbot
            // carries none and the faction-id based removal handlers skip it.
            sandbot.setFactionId(Factions.getFactions().getFactionIdAt(simpleLocation));
        }

        // One item leaves the hand only after every check has passed, and then the sandbot spawns
        // and the player is told.
        Utils.removeSingleItemFromHand(player);
        sandbot.spawn();
        player.sendMessage(new SString(Config.placedMessage).colourisePrefix());
    }

    @EventHandler(priority = EventPriority.LOW, ignoreCancelled = true)
    public void onSandbotClick(NPCRightClickEvent event) {
        final NPC npc = event.getNPC();
        if (npc == null) return;
        final UUID uuid = npc.getUniqueId();
        // An NPC that is not a sandbot yields null here and the click is ignored.
        Sandbot sandbot = Sandbot.getSandbot(uuid);
        if (sandbot == null) return;
        Player player = event.getClicker();
        if (player == null) return;
        if (Factions.isOn()) {
            // The check uses the faction owning the land where the sandbot stands now, not the
            // faction id stored on the sandbot.
            if (!Factions.getFactions()
                    .getFactionIdAt(sandbot.getLocation())
                    .equalsIgnoreCase(Factions.getFactions().getPlayerFactionId(player))) {
                player.sendMessage(new SString(Config.mustBeInSameFaction).colourisePrefix());
                return;
            }
        }
        // open the sandbot specific gui
        new GUI(player).openSandbotSpecificGUI(sandbot);
    }

}
