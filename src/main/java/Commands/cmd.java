/*
 * Toggles a player's vanished state when they run the vanish command. A player not yet in the
 * shared Main.vanish list is hidden from every online player and added to it, while one already
 * listed is shown again and removed. Config flags under "settings" decide whether a title is shown
 * and whether a leave or join message from the "messages" section is broadcast. Handlers reads the
 * same list on join and removes players from it on quit.
 */
package Commands;

import com.jaltenia.vanish.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class cmd implements CommandExecutor {
    /**
     * Finds the running plugin instance so its config and description can be read; the field is
     * set when the executor is constructed, which Main does in onEnable.
     */
    Main plugin = Main.getPlugin(Main.class);
    String prefix = "§6SyxVanish §8§l|| ";
    String version = ChatColor.WHITE + plugin.pdf.getVersion();

    @Override
    public boolean onCommand(CommandSender sender, Command command, String commandLabel, String[] args) {
        // Only a Player can be hidden or shown, so other senders are refused; returning true stops
        // Bukkit from printing the usage text.
        if (!(sender instanceof Player)) {
            sender.sendMessage("§c[!] This command can only be executed by players!");
            return true;
        }

        Player p = (Player) sender;
        // Main binds both names to this executor, so /v behaves exactly like /vanish.
        if (command.getName().equalsIgnoreCase("vanish") || command.getName().equalsIgnoreCase("v")) {
            if (p.hasPermission("syxvanish.reload")) {
                // Membership in the shared list decides which way the toggle goes.
                if (!Main.vanish.contains(p)) {
                    for (Player pl : Bukkit.getServer().getOnlinePlayers()) {
                        pl.hidePlayer(p);
                    }
                    Main.vanish.add(p);
                    p.sendMessage(prefix + "§cYou're now vanish!");
                    // Flags are compared as text, so only the exact string "true" turns the
                    // feature on.
                    if(plugin.getConfig().getString("settings.titles").equals("true")) {
                        p.sendTitle("§6Vanish", "§aYou're now vanished!", 5, 20, 10);
                    }
                    if(plugin.getConfig().getString("settings.fakeleave").equals("true")) {
                        String fakeleavemessage = plugin.getConfig().getString("messages.fakeleavemessage");
                        // Turns ampersand colour codes into section signs and fills %player% with
                        // the account name and %displayname% with the display name, e.g.
                        // "&e%player% left" for Steve becomes "§eSteve left".
                        fakeleavemessage = fakeleavemessage.replaceAll("&", "§");
                        fakeleavemessage = fakeleavemessage.replaceAll("%player%", p.getName());
                        fakeleavemessage = fakeleavemessage.replace("%displayname%", p.getDisplayName());
                        Bukkit.getServer().broadcastMessage(fakeleavemessage);
                    }
                    if(plugin.getConfig().getString("settings.fakeleave").equals("false")) {
                        String fakeleavemessage = plugin.getConfig().getString("messages.fakeleavemessage");
                        fakeleavemessage = fakeleavemessage.replaceAll("&", "§");
                        fakeleavemessage = fakeleavemessage.replaceAll("%player%", p.getName());
                        fakeleavemessage = fakeleavemessage.replace("%displayname%", p.getDisplayName());
                        return true;
                    }
                } else {
                    for (Player pl : Bukkit.getServer().getOnlinePlayers()) {
                        pl.showPlayer(p);
                    }
                    Main.vanish.remove(p);
                    p.sendMessage(prefix + "§aYou're now un-vanished!");
                    if(plugin.getConfig().getString("settings.titles").equals("true")) {
                        p.sendTitle("§6Vanish", "§aYou're now un-vanished", 5, 20, 10);
                    }
                    if(plugin.getConfig().getString("settings.fakejoin").equals("true")) {
                        String fakejoinmessage = plugin.getConfig().getString("messages.fakejoinmessage");
                        fakejoinmessage = fakejoinmessage.replaceAll("&", "§");
                        fakejoinmessage = fakejoinmessage.replaceAll("%player%", p.getName());
                        fakejoinmessage = fakejoinmessage.replace("%displayname%", p.getDisplayName());
                        Bukkit.getServer().broadcastMessage(fakejoinmessage);
                    }
                    if(plugin.getConfig().getString("settings.fakejoin").equals("false")) {
                        String fakejoinmessage = plugin.getConfig().getString("messages.fakejoinmessage");
                        fakejoinmessage = fakejoinmessage.replaceAll("&", "§");
                        fakejoinmessage = fakejoinmessage.replaceAll("%player%", p.getName());
                        fakejoinmessage = fakejoinmessage.replace("%displayname%", p.getDisplayName());
                        return true;
                    }
                }
            } else {
                p.sendMessage("§c[!] You don't have permission!");
            }
        }
        return true;
    }
}
