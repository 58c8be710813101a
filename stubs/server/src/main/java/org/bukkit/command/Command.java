// Stand-in for Bukkit's Command.
package org.bukkit.command;

public abstract class Command {
    private final String name;
    private String description = "";
    private String usageMessage;

    protected Command(String name) {
        this.name = name;
        this.usageMessage = "/" + name;
    }

    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);

    public String getName() {
        return name;
    }

    /**
     * Always the name, where Bukkit's label can be changed apart from it.
     */
    public String getLabel() {
        return name;
    }

    public Command setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getUsage() {
        return usageMessage;
    }

    public Command setUsage(String usage) {
        this.usageMessage = usage;
        return this;
    }
}
