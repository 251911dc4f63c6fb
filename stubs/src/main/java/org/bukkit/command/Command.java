package org.bukkit.command;

/** Stand-in for Bukkit's Command: a command that plugin.yml declares, under its name. */
public class Command {
    /**
     * This stub has no getName, unlike Bukkit's Command.
     */
    private final String name;

    public Command(String name) {
        this.name = name;
    }
}
