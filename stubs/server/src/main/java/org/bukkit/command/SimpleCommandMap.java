// Stand-in for Bukkit's SimpleCommandMap: commands by name and by fallbackPrefix:name.
package org.bukkit.command;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class SimpleCommandMap {
    private final Map<String, Command> knownCommands = new HashMap<>();

    public boolean register(String fallbackPrefix, Command command) {
        knownCommands.put(fallbackPrefix + ":" + command.getName(), command);
        return knownCommands.putIfAbsent(command.getName(), command) == null;
    }

    /** Runs a command line without its slash; false when no command has that name. */
    public boolean dispatch(CommandSender sender, String commandLine) {
        String[] args = commandLine.split(" ");
        Command command = knownCommands.get(args[0].toLowerCase());
        if (command == null) {
            // Bukkit's SimpleCommandMap sends nothing here; the server gives that reply.
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        command.execute(sender, args[0], Arrays.copyOfRange(args, 1, args.length));
        return true;
    }
}
