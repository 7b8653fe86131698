/*
 * Answers any sender, with no permission check and whatever the arguments, with the plugin's name
 * and version after a colored prefix.
 */
package Commands;

import com.jaltenia.vanish.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class info implements CommandExecutor {
    Main plugin = Main.getPlugin(Main.class);
    String prefix = "§6SyxVanish §8§l|| ";
    /**
     * Read once, when this executor is constructed, while the name is read again on every call.
     */
    String version = ChatColor.WHITE + plugin.pdf.getVersion();

    @Override
    public boolean onCommand(CommandSender sender, Command command, String commandLabel, String[] args) {
        sender.sendMessage(prefix + "§a" + plugin.pdf.getName() + " " + version);
        return true;
    }
}
