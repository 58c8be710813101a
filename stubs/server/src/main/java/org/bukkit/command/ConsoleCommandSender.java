// Stand-in for the server console as a command sender; it holds every permission.
package org.bukkit.command;

import org.bukkit.ChatColor;

public class ConsoleCommandSender implements CommandSender {
    @Override
    public void sendMessage(String message) {
        for (String line : ChatColor.stripColor(message).split("\n")) {
            System.out.println("[to console] " + line);
        }
    }

    @Override
    public boolean hasPermission(String permission) {
        return true;
    }

    @Override
    public String getName() {
        return "CONSOLE";
    }
}
