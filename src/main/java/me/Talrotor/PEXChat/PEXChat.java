/*
 * Rebuilds each chatting player's display name from their PermissionsEx prefix and suffix, turning
 * '&' codes into Minecraft formatting once one of '&0' to '&f' appears. It also answers the pchat
 * command with the plugin's name and version, plus a legend of the '&' codes, each shown in its
 * own style. Chat handling depends on onEnable first registering this object as an event listener.
 * The command and chat paths share only the plugin description.
 */
package me.Talrotor.PEXChat;

import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

import ru.tehkode.permissions.bukkit.PermissionsEx;

/**
 * One object acts as the plugin and as its own chat listener, so onEnable passes itself twice when
 * registering.
 */
public class PEXChat extends JavaPlugin implements Listener {
    /**
     * Messages go to the server's shared "Minecraft" logger, not a per-plugin logger.
     */
    public final Logger logger = Logger.getLogger("Minecraft");
    public static PEXChat plugin;
 
@Override
public void onDisable() {
	// The name and version come from the plugin's description file, so log lines follow whatever
	// that file declares.
	PluginDescriptionFile pdfFile = this.getDescription();
	this.logger.info(pdfFile.getName() + " v" + pdfFile.getVersion() + " by Examplewright has been disabled.");
}
 
@Override
public void onEnable() {
	// Without this registration onPlayerChat is never called and display names stay unchanged.
	this.getServer().getPluginManager().registerEvents(this, this);
 
	PluginDescriptionFile pdfFile = this.getDescription();
	this.logger.info(pdfFile.getName() + " v" + pdfFile.getVersion() + " by Examplewright has been enabled.");
}
 
@Override
public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
	
	// The sender may be the console or a player; only sendMessage is used, so the command works
	// for both.
	CommandSender player = sender;

    // The typed label is compared ignoring case. Any other label returns false, which Bukkit takes
    // as a usage error and answers with the command's usage text.
    if (commandLabel.equalsIgnoreCase("pchat")) {
		PluginDescriptionFile pdfFile = this.getDescription();
	    player.sendMessage(ChatColor.GREEN + pdfFile.getName() + " v" + pdfFile.getVersion() + " by Examplewright");
	    
	    // Each legend line draws the code text in its own style, then RESET so the rest is plain.
	    // The '&' text is sent literally, never translated, so players see the exact characters to
	    // type.
	    player.sendMessage(ChatColor.DARK_RED + "&4" + ChatColor.RESET + " = &4 Dark Red");
	    player.sendMessage(ChatColor.RED + "&c" + ChatColor.RESET + " = &c Red");
	    player.sendMessage(ChatColor.GOLD + "&6" + ChatColor.RESET + " = &6 Gold");
	    player.sendMessage(ChatColor.YELLOW + "&e" + ChatColor.RESET + " = &e Yellow");
	    player.sendMessage(ChatColor.DARK_GREEN + "&2" + ChatColor.RESET + " = &2 Dark Green");
	    player.sendMessage(ChatColor.GREEN + "&a" + ChatColor.RESET + " = &a Green");
	    player.sendMessage(ChatColor.AQUA + "&b" + ChatColor.RESET + " = &b Aqua");
	    player.sendMessage(ChatColor.DARK_AQUA + "&3" + ChatColor.RESET + " = &3 Dark Aqua");
	    player.sendMessage(ChatColor.DARK_BLUE + "&1" + ChatColor.RESET + " = &1 Dark Blue");
	    player.sendMessage(ChatColor.BLUE + "&9" + ChatColor.RESET + " = &9 Blue");
	    player.sendMessage(ChatColor.LIGHT_PURPLE + "&d" + ChatColor.RESET + " = &d Light Purple");
	    player.sendMessage(ChatColor.DARK_PURPLE + "&5" + ChatColor.RESET + " = &5 Dark Purple");
	    player.sendMessage(ChatColor.WHITE + "&f" + ChatColor.RESET + " = &f White");
	    player.sendMessage(ChatColor.GRAY + "&7" + ChatColor.RESET + " = &7 Gray");
	    player.sendMessage(ChatColor.DARK_GRAY + "&8" + ChatColor.RESET + " = &8 Dark Gray");
	    player.sendMessage(ChatColor.BLACK + "&0" + ChatColor.RESET + " = &0 Black");
	    player.sendMessage(ChatColor.BOLD + "&l" + ChatColor.RESET + " = &l Bold");
	    player.sendMessage(ChatColor.UNDERLINE + "&n" + ChatColor.RESET + " = &n Underline");
	    player.sendMessage(ChatColor.ITALIC + "&o" + ChatColor.RESET + " = &o Italic");
	    player.sendMessage(ChatColor.MAGIC + "&k" + ChatColor.RESET + " = &k Magic");
	    player.sendMessage(ChatColor.STRIKETHROUGH + "&m" + ChatColor.RESET + " = &m Strikethrough");
	    // Here RESET both starts and ends the sample, so the "&r" text itself looks plain.
	    player.sendMessage(ChatColor.RESET + "&r" + ChatColor.RESET + " = &r Reset");
	    return true;
    }
	// Returning false lets Bukkit report that the command was not handled.
	return false;
}
 
@EventHandler
public void onPlayerChat(AsyncPlayerChatEvent event) {
	Player player = event.getPlayer();
	// Prefix and suffix are read again on every chat message, so a rank change in PermissionsEx
	// shows up on the player's next message.
	String prefix = PermissionsEx.getUser(player).getPrefix();
	String suffix = PermissionsEx.getUser(player).getSuffix();
	String colorCode = "&";
	// Translate '&' colour codes in the PermissionsEx suffix; without '&' or a colour code it is used unchanged
	String suffixcolor = suffix;
	if(suffix.toLowerCase().contains(colorCode)){
		// Every matching branch assigns the same translation of the whole suffix, so order and
		// repeated matches do not matter. Only digits and lowercase a-f count: a suffix holding
		// only "&l" or "&A" matches none and stays unchanged.
		if(suffix.contains(colorCode + "0")){
			// The library call converts every '&' followed by any valid code character, including
			// formatting letters and uppercase. So once one colour code matches, the whole string
			// is translated. For example, "&l&cVIP" matches on "&c" and becomes "§l§cVIP", with
			// the "&l" converted too.
			suffixcolor = ChatColor.translateAlternateColorCodes(colorCode.charAt(0), suffix);
		}
		if(suffix.contains(colorCode + "1")){
			suffixcolor = ChatColor.translateAlternateColorCodes(colorCode.charAt(0), suffix);
		}
		if(suffix.contains(colorCode + "2")){
			suffixcolor = ChatColor.translateAlternateColorCodes(colorCode.charAt(0), suffix);
		}
		if(suffix.contains(colorCode + "3")){
			suffixcolor = ChatColor.translateAlternateColorCodes(colorCode.charAt(0), suffix);
		}
		if(suffix.contains(colorCode + "4")){
			suffixcolor = ChatColor.translateAlternateColorCodes(colorCode.charAt(0), suffix);
		}
		if(suffix.contains(colorCode + "5")){
			suffixcolor = ChatColor.translateAlternateColorCodes(colorCode.charAt(0), suffix);
		}
		if(suffix.contains(colorCode + "6")){
			suffixcolor = ChatColor.translateAlternateColorCodes(colorCode.charAt(0), suffix);
		}
		if(suffix.contains(colorCode + "7")){
			suffixcolor = ChatColor.translateAlternateColorCodes(colorCode.charAt(0), suffix);
		}
		if(suffix.contains(colorCode + "8")){
			suffixcolor = ChatColor.translateAlternateColorCodes(colorCode.charAt(0), suffix);
		}
		if(suffix.contains(colorCode + "9")){
			suffixcolor = ChatColor.translateAlternateColorCodes(colorCode.charAt(0), suffix);
		}
		if(suffix.contains(colorCode + "a")){
			suffixcolor = ChatColor.translateAlternateColorCodes(colorCode.charAt(0), suffix);
		}
		if(suffix.contains(colorCode + "b")){
			suffixcolor = ChatColor.translateAlternateColorCodes(colorCode.charAt(0), suffix);
		}
		if(suffix.contains(colorCode + "c")){
			suffixcolor = ChatColor.translateAlternateColorCodes(colorCode.charAt(0), suffix);
		}
		if(suffix.contains(colorCode + "d")){
			suffixcolor = ChatColor.translateAlternateColorCodes(colorCode.charAt(0), suffix);
		}
		if(suffix.contains(colorCode + "e")){
			suffixcolor = ChatColor.translateAlternateColorCodes(colorCode.charAt(0), suffix);
		}
		if(suffix.contains(colorCode + "f")){
			suffixcolor = ChatColor.translateAlternateColorCodes(colorCode.charAt(0), suffix);
		}
	}
	// This starts as the raw prefix and is replaced only when a colour-code branch below matches.
	String prefixcolor = prefix;
	// Same rule as the suffix: without '&' or an '&0'–'&f' colour code the prefix is used
	// unchanged.
	if(prefix.toLowerCase().contains(colorCode)){
		if(prefix.contains(colorCode + "0")){
			prefixcolor = ChatColor.translateAlternateColorCodes(colorCode.charAt(0), prefix);
		}
		if(prefix.contains(colorCode + "1")){
			prefixcolor = ChatColor.translateAlternateColorCodes(colorCode.charAt(0), prefix);
		}
		if(prefix.contains(colorCode + "2")){
			prefixcolor = ChatColor.translateAlternateColorCodes(colorCode.charAt(0), prefix);
		}
		if(prefix.contains(colorCode + "3")){
			prefixcolor = ChatColor.translateAlternateColorCodes(colorCode.charAt(0), prefix);
		}
		if(prefix.contains(colorCode + "4")){
			prefixcolor = ChatColor.translateAlternateColorCodes(colorCode.charAt(0), prefix);
		}
		if(prefix.contains(colorCode + "5")){
			prefixcolor = ChatColor.translateAlternateColorCodes(colorCode.charAt(0), prefix);
		}
		if(prefix.contains(colorCode + "6")){
			prefixcolor = ChatColor.translateAlternateColorCodes(colorCode.charAt(0), prefix);
		}
		if(prefix.contains(colorCode + "7")){
			prefixcolor = ChatColor.translateAlternateColorCodes(colorCode.charAt(0), prefix);
		}
		if(prefix.contains(colorCode + "8")){
			prefixcolor = ChatColor.translateAlternateColorCodes(colorCode.charAt(0), prefix);
		}
		if(prefix.contains(colorCode + "9")){
			prefixcolor = ChatColor.translateAlternateColorCodes(colorCode.charAt(0), prefix);
		}
		if(prefix.contains(colorCode + "a")){
			prefixcolor = ChatColor.translateAlternateColorCodes(colorCode.charAt(0), prefix);
		}
		if(prefix.contains(colorCode + "b")){
			prefixcolor = ChatColor.translateAlternateColorCodes(colorCode.charAt(0), prefix);
		}
		if(prefix.contains(colorCode + "c")){
			prefixcolor = ChatColor.translateAlternateColorCodes(colorCode.charAt(0), prefix);
		}
		if(prefix.contains(colorCode + "d")){
			prefixcolor = ChatColor.translateAlternateColorCodes(colorCode.charAt(0), prefix);
		}
		if(prefix.contains(colorCode + "e")){
			prefixcolor = ChatColor.translateAlternateColorCodes(colorCode.charAt(0), prefix);
		}
		if(prefix.contains(colorCode + "f")){
			prefixcolor = ChatColor.translateAlternateColorCodes(colorCode.charAt(0), prefix);
		}
	}
	// The parts are joined with no separator, so any spacing must be in the prefix or suffix. For
	// example, prefix "&4[Mod] ", name "Steve" and an empty suffix give "§4[Mod] Steve". The empty
	// suffix has no '&' and stays as it is. The display name is overwritten on every message, so
	// changes made elsewhere last only until the player chats again.
	player.setDisplayName(prefixcolor + player.getName() + suffixcolor);	
}
 
}
