/*
 * Handles the give subcommand. A player names an online target in the second argument and may add
 * a count in the third. The target receives a sandbot item stack and the configured received
 * message, and the sender gets a confirmation.
 */
package me.fullpage.acesandbots.commands;

import me.fullpage.acesandbots.data.Config;
import me.fullpage.acesandbots.items.Items;
import me.fullpage.acesandbots.managers.CCommand;
import me.fullpage.acesandbots.utilities.Permissions;
import me.fullpage.acesandbots.utilities.SString;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SandbotCmd extends CCommand {
    public SandbotCmd() {
        super("sandbot", Permissions.GIVE.getPermission());
        setDescription("Spawn a sandbot");
        setUsage("/sandbot give <player>");
        setMinimumArgs(2);
        setMaximumArgs(3);
    }

    @Override
    public void run(CommandSender sender, String commandLabel, String[] args) {
        if (isConsole()) {
            sendOnlyPlayersMessage();
        } else if (args.length > 1) {
            // args[1] is looked up among online players, and an unknown name ends the command with
            // an error before any item is built.
            Player target = Bukkit.getPlayer(args[1]);
            if (target == null) {
                sendPrefixMessage("&cCannot find that player.");
                return;
            }

            int amount = 1;
            // The amount defaults to 1 and is only read when there is a third argument. For
            // example, "/sandbot give Steve 5" gives 5, while "five" ends the command before
            // anything is given.
            if (args.length == 3) {
                try {
                    amount = Integer.parseInt(args[2]);
                } catch (Exception e) {
                    sendPrefixMessage("&cPlease enter a valid number.");
                    return;
                }
            }

            target.getInventory().addItem(Items.sandBotItem(amount));
            // Both messages fill {AMOUNT} with the same parsed count, so the target and the sender
            // always see matching numbers.
            target.sendMessage(new SString(Config.receivedMessage)
                    .replaceIgnoreCase("{AMOUNT}", amount)
                    .colourisePrefix());


            player.sendMessage(new SString("&aYou have given {PLAYER} {AMOUNT}x sandbots.")
                    .replaceIgnoreCase("{PLAYER}", target.getName())
                    .replaceIgnoreCase("{AMOUNT}", amount)
                    .colourisePrefix());
        }
    }
}
