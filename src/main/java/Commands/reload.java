/*
 * Lets senders holding syxvanish.reload re-read the plugin's config file and confirms it with the
 * prefix, while anyone else gets a red refusal without the prefix. Arguments are ignored and true
 * is always returned.
 */
package Commands;

import com.jaltenia.vanish.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class reload implements CommandExecutor {
    Main plugin = Main.getPlugin(Main.class);
    String prefix = "§6SyxVanish §8§l|| ";

    @Override
    public boolean onCommand(CommandSender sender, Command command, String commandLabel, String[] args) {
        if (sender.hasPermission("syxvanish.reload")) {
            plugin.reloadConfig();
            sender.sendMessage(prefix + "§aConfig reloaded!");
        } else {
            sender.sendMessage("§c[!] You don't have permission!");
        }
        return true;
    }
}
