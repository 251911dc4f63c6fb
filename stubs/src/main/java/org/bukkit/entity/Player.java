package org.bukkit.entity;

import java.io.PrintStream;

import org.bukkit.command.CommandSender;

/** Stand-in for Bukkit's Player: what is sent to them is printed, marked with their name. */
public class Player implements CommandSender {
    private final String name;
    private final PrintStream out;
    private String displayName;

    public Player(String name, PrintStream out) {
        this.name = name;
        this.out = out;
        this.displayName = name;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public void sendMessage(String message) {
        // Printed with a "[to NAME]" mark rather than sent to a client.
        out.println("[to " + name + "] " + message);
    }
}
