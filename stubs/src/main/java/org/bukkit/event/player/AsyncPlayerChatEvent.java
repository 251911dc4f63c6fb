package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Stand-in for Bukkit's AsyncPlayerChatEvent: who speaks, and what. */
public class AsyncPlayerChatEvent {
    private final Player player;
    /**
     * Final here, with no setter; Bukkit's event offers setMessage.
     */
    private final String message;

    public AsyncPlayerChatEvent(Player player, String message) {
        this.player = player;
        this.message = message;
    }

    public Player getPlayer() {
        return player;
    }

    public String getMessage() {
        return message;
    }
}
