/*
 * Builds three kinds of chest menu and routes the clicks made on them. Each create call replaces
 * this instance's inventory and clears its slot-to-action map. The open methods then fill the
 * slots and register Runnables, and onClick finds the map through the clicked inventory's holder.
 * Many actions reopen another menu on the same instance, which rebuilds both the inventory and the
 * map before the next click.
 */
package me.fullpage.acesandbots.objects;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.fullpage.acesandbots.data.Config;
import me.fullpage.acesandbots.hooks.factions.Factions;
import me.fullpage.acesandbots.items.Items;
import me.fullpage.acesandbots.utilities.SString;
import me.fullpage.acesandbots.utilities.TimeFormatter;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * The plugin's chest menus. Each open menu is held by the GUI instance that opened it, which knows
 * its viewer and what each slot does; the instance made with a null player is the click listener
 * for all of them.
 */
public class GUI implements Listener, InventoryHolder
{
    /**
     * The viewer that every menu of this instance is opened for and messaged; the action lambdas
     * use it as well.
     */
    private final Player player;
    /**
     * Keyed by raw slot number in the top inventory. It is cleared on every create, so it only
     * holds the current menu's actions.
     */
    private final Map<Integer, Runnable> actions = new HashMap<>();
    private Inventory inventory;

    public GUI(Player player)
    {
        this.player = player;
    }

    @Override
    public Inventory getInventory()
    {
        return inventory;
    }

    /**
     * One row per string of gui.specific.setup, one slot per letter: a is the filler, b to f the
     * buttons in the order of their config keys.
     */
    public void openSandbotSpecificGUI(Sandbot sandbot)
    {
        // Each string is one row. Letters past the ninth column are ignored, and any letter other
        // than a to f leaves its slot empty.
        String[] setup = Config.guiSpecificSetup;
        create(setup.length, Config.guiSpecificTitle);
        for (int row = 0; row < setup.length; row++)
        {
            for (int column = 0; column < setup[row].length() && column < 9; column++)
            {
                // Example: row 1, column 0 is slot 9.
                int slot = row * 9 + column;
                switch (setup[row].charAt(column))
                {
                    case 'a':
                        inventory.setItem(slot, item(Config.guiSpecificFillerMaterial, Config.guiSpecificFillerDamage, " ", null, Config.guiSpecificFillerGlowing));
                        break;
                    case 'b':
                        button(slot, Material.LEVER, 0, Config.guiSpecificTogglePrintingTitle, Config.guiSpecificTogglePrintingLore, sandbot, () -> {
                            sandbot.setPaused(!sandbot.isPaused());
                            // Resuming clears the end time, so SandTask sets a fresh auto-pause deadline.
                            if (!sandbot.isPaused()) sandbot.setEndTimeMillis(null);
                            player.sendMessage(new SString(Config.toggledPrinting).colourisePrefix());
                            // Rebuilding the menu redraws every button, so {STATUS} now shows the
                            // new pause state.
                            openSandbotSpecificGUI(sandbot);
                        });
                        break;
                    case 'c':
                        button(slot, Material.SKULL_ITEM, 3, Config.guiSpecificViewSandbotsTitle, Config.guiSpecificViewSandbotsLore, sandbot,
                                () -> openAllSandbots(sandbot.getFactionId()));
                        break;
                    case 'd':
                        button(slot, Material.BARRIER, 0, Config.guiSpecificRemoveSandbotTitle, Config.guiSpecificRemoveSandbotLore, sandbot, () -> {
                            sandbot.despawnAndDestroy();
                            player.getInventory().addItem(Items.sandBotItem(1));
                            // The menu is closed because the sandbot it controlled has been
                            // destroyed.
                            player.closeInventory();
                            player.sendMessage(new SString(Config.removedSandbot).colourisePrefix());
                        });
                        break;
                    case 'e':
                        button(slot, Material.ANVIL, 0, Config.guiSpecificChangeMaterialTitle, Config.guiSpecificChangeMaterialLore, sandbot,
                                () -> openChangeMaterial(sandbot));
                        break;
                    case 'f':
                        SandbotMaterial material = sandbot.getSandbotMaterial();
                        // No action is given, so clicks on the information button are only
                        // cancelled.
                        button(slot, material.getMaterial(), material.getData(), Config.guiSpecificInformationTitle, Config.guiSpecificInformationLore, sandbot, null);
                        break;
                    default:
                        break;
                }
            }
        }
        player.openInventory(inventory);
    }

    /**
     * One player head per sandbot of the faction, in as many rows of nine as they need.
     */
    public void openAllSandbots(String factionId)
    {
        List<Sandbot> sandbots = Sandbot.getFactionSandbots(factionId);
        // Without the factions hook, the {FACTION} placeholder is replaced with an empty string.
        String factionName = Factions.isOn() ? Factions.getFactions().getFactionName(factionId) : "";
        // Rows are the size divided by nine, rounded up, with at least one row so an empty faction
        // still gets a menu. Example: 0 sandbots give 1 row, 9 give 1, and 10 give 2.
        create(Math.max(1, (sandbots.size() + 8) / 9), new SString(Config.guiAllSandbotsTitle).replaceIgnoreCase("{FACTION}", factionName).get());
        for (int i = 0; i < sandbots.size(); i++)
        {
            Sandbot sandbot = sandbots.get(i);
            Location location = sandbot.getBukkitLocation();
            // Age in whole seconds since the sandbot was first created, truncated by the integer
            // division.
            long ageSeconds = (System.currentTimeMillis() - sandbot.getFirstCreationMillis()) / 1000;
            // Sandbots are numbered from 1 while slots start at 0, so sandbot i+1 sits in slot i.
            inventory.setItem(i, item(Material.SKULL_ITEM, 3,
                    new SString(Config.guiAllSandbotsSkullTitle).replaceIgnoreCase("{NUMBER}", i + 1).get(),
                    new SString(Config.guiAllSandbotsSkullLore)
                            .replaceIgnoreCaseList("{AGE}", new TimeFormatter(ageSeconds).getFormattedTime())
                            .replaceIgnoreCaseList("{WORLD}", location.getWorld().getName())
                            .replaceIgnoreCaseList("{X}", location.getBlockX())
                            .replaceIgnoreCaseList("{Y}", location.getBlockY())
                            .replaceIgnoreCaseList("{Z}", location.getBlockZ())
                            .lore(), false));
            // Each head opens that sandbot's manager menu, reusing this instance.
            actions.put(i, () -> openSandbotSpecificGUI(sandbot));
        }
        player.openInventory(inventory);
    }

    private void openChangeMaterial(Sandbot sandbot)
    {
        SandbotMaterial[] materials = SandbotMaterial.values();
        // No minimum is applied here. Example: with three materials, (3+8)/9 gives one row.
        create((materials.length + 8) / 9, Config.guiChangeMaterialTitle);
        for (int i = 0; i < materials.length; i++)
        {
            SandbotMaterial material = materials[i];
            // The button title is the enum constant's name with a yellow colour code.
            inventory.setItem(i, item(material.getMaterial(), material.getData(), "&e" + material.name(), null, false));
            actions.put(i, () -> {
                // The lambda captures this slot's constant, so each button sets its own material.
                sandbot.setSandbotMaterial(material);
                player.sendMessage(new SString(Config.changedMaterial).colourisePrefix());
                // Reopens the manager menu, whose f slot then shows the newly chosen material.
                openSandbotSpecificGUI(sandbot);
            });
        }
        player.openInventory(inventory);
    }

    /**
     * Cancels every click in the plugin's menus, so no item moves, and runs the slot's action.
     */
    @EventHandler
    public void onClick(InventoryClickEvent event)
    {
        // Plugin menus are recognised by their holder, since create passes this instance as the
        // holder.
        InventoryHolder holder = event.getInventory().getHolder();
        if (!(holder instanceof GUI)) return;
        // Cancelled before the action runs, so the event is already cancelled even when the action
        // reopens a menu.
        event.setCancelled(true);
        // Raw slots at or past the top inventory's size belong to the player's own inventory.
        // Every stored key is smaller than the menu size, so clicks there are only cancelled.
        Runnable action = ((GUI) holder).actions.get(event.getRawSlot());
        if (action != null) action.run();
    }

    private void create(int rows, String title)
    {
        // Cleared before the new inventory is made, so actions from the previous menu cannot fire
        // in the new one.
        actions.clear();
        // The inventory size must be a multiple of nine, which rows times nine always gives.
        inventory = Bukkit.createInventory(this, rows * 9, new SString(title).colourise());
    }

    /**
     * A button named and lored from its config keys, with {STATUS} and {FACTION} filled in.
     */
    private void button(int slot, Material material, int data, String title, List<String> lore, Sandbot sandbot, Runnable action)
    {
        // The status word names what a click would do: a paused sandbot offers enable, and a
        // running one offers disable.
        String status = sandbot.isPaused() ? "&aenable" : "&cdisable";
        String faction = sandbot.getFactionName();
        inventory.setItem(slot, item(material, data,
                new SString(title).replaceIgnoreCase("{STATUS}", status).replaceIgnoreCase("{FACTION}", faction).get(),
                new SString(lore).replaceIgnoreCaseList("{STATUS}", status).replaceIgnoreCaseList("{FACTION}", faction).lore(), false));
        // A null action leaves the slot without an entry, so clicks on it are only cancelled.
        if (action != null) actions.put(slot, action);
    }

    private static ItemStack item(Material material, int data, String name, List<String> lore, boolean glow)
    {
        // data becomes the item's damage value, which selects the variant; for example, 1 is used
        // for the RED_SAND constant.
        ItemStack itemStack = new ItemStack(material, 1, (short) data);
        ItemMeta meta = itemStack.getItemMeta();
        meta.setDisplayName(new SString(name).colourise());
        // A null lore leaves the item with no lore lines.
        meta.setLore(lore);
        if (glow)
        {
            // The hidden enchantment makes the item glow without showing an enchantment line.
            meta.addEnchant(Enchantment.OXYGEN, 1, true);
            meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        }
        itemStack.setItemMeta(meta);
        return itemStack;
    }
}
