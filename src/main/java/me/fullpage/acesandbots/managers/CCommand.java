/*
 * Base for commands registered directly with the server. execute records the sender and rejects
 * callers who lack both the command's permission and the admin permission. It then checks the
 * argument count against the configured bounds, and only after both checks does it call the
 * subclass's run. The sender and player fields are shared per instance and overwritten on every
 * call, so the message helpers and isConsole refer to the most recent execute.
 */
package me.fullpage.acesandbots.managers;

import me.fullpage.acesandbots.utilities.Permissions;
import me.fullpage.acesandbots.utilities.SString;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Base of the plugin's commands: checks the permission and the argument count, then calls run.
 */
public abstract class CCommand extends Command {
    private final String permission;
    private int minimumArgs = 0;
    /**
     * Any negative value, including this default, turns off the upper check.
     */
    private int maximumArgs = -1;
    /**
     * Stays null until the first execute, so sendPrefixMessage needs an execute before it is
     * called.
     */
    private CommandSender sender;
    /**
     * The sender when it is a player, otherwise null; set on each execute.
     */
    protected Player player;

    public CCommand(String name, String permission) {
        super(name);
        this.permission = permission;
    }

    public void setMinimumArgs(int minimumArgs) {
        this.minimumArgs = minimumArgs;
    }

    /**
     * No maximum unless set.
     */
    public void setMaximumArgs(int maximumArgs) {
        this.maximumArgs = maximumArgs;
    }

    public boolean isConsole() {
        return player == null;
    }

    public void sendOnlyPlayersMessage() {
        sendPrefixMessage("&cOnly players can use this command.");
    }

    public void sendPrefixMessage(String message) {
        sender.sendMessage(new SString(message).colourisePrefix());
    }

    @Override
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        this.sender = sender;
        this.player = sender instanceof Player ? (Player) sender : null;
        // Either permission is enough, so holding the admin node passes this check on every
        // command.
        if (!sender.hasPermission(permission) && !sender.hasPermission(Permissions.ADMIN.getPermission())) {
            sendPrefixMessage("&cYou do not have permission to do this.");
        } else if (args.length < minimumArgs || (maximumArgs >= 0 && args.length > maximumArgs)) {
            // Example: with a minimum of 1 and a maximum of 2, zero or three arguments get the
            // usage line instead of run.
            sendPrefixMessage("&cUsage: " + getUsage());
        } else {
            run(sender, commandLabel, args);
        }
        // Returns true on every path, so the server adds no usage text of its own; failures are
        // reported by the messages above.
        return true;
    }

    public abstract void run(CommandSender sender, String commandLabel, String[] args);
}
