package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for a Bukkit server, not a Minecraft server: it loads the plugin named by plugin.yml
 * on the class path, enables it, then reads console lines "PLAYER TEXT" until "stop" or the end
 * of input, and disables it. A TEXT starting with "/" is a command, any other is chat; a line
 * starting with "/" is a command run from the console, which prints what it is sent.
 */
public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final PrintStream out;

    public Server(PrintStream out) {
        this.out = out;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public static void main(String[] args) throws Exception {
        new Server(System.out).run(new BufferedReader(new InputStreamReader(System.in)));
    }

    public void run(BufferedReader in) throws Exception {
        PluginDescriptionFile description = new PluginDescriptionFile(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(this, description);
        plugin.onEnable();
        Map<String, Player> players = new HashMap<>();
        for (String line; (line = in.readLine()) != null && !line.equals("stop");) {
            if (line.startsWith("/")) {
                command(plugin, description, out::println, line);
                continue;
            }
            String[] words = line.split(" ", 2);
            if (words.length < 2) {
                continue;
            }
            Player player = players.computeIfAbsent(words[0], name -> new Player(name, out));
            if (words[1].startsWith("/")) {
                command(plugin, description, player, words[1]);
            } else {
                AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, words[1]);
                pluginManager.callEvent(event);
                // Fixed "<name> message" form; Bukkit formats chat with the event's format, which
                // plugins may change.
                out.println("<" + player.getDisplayName() + "> " + event.getMessage());
            }
        }
        plugin.onDisable();
    }

    private void command(JavaPlugin plugin, PluginDescriptionFile description, CommandSender sender, String text) {
        String[] command = text.substring(1).split(" ");
        String name = command[0].toLowerCase();
        if (description.getCommands().containsKey(name)) {
            // The result is ignored; Bukkit sends the command's usage message when onCommand
            // returns false.
            plugin.onCommand(sender, new Command(name), command[0], Arrays.copyOfRange(command, 1, command.length));
        } else {
            sender.sendMessage("Unknown command.");
        }
    }
}
