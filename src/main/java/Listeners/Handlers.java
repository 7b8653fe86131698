/*
 * Keeps visibility consistent as players come and go. A joining player has every listed vanished
 * player hidden from them, and players holding syxvanish.see have everyone shown again on join and
 * on every move. Quitting players are dropped from the shared vanish list.
 */
package Listeners;

import com.jaltenia.vanish.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class Handlers implements Listener {
    Main plugin = Main.getPlugin(Main.class);

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {
        Player player = e.getPlayer();
        // Needed on join because cmd only hid the vanished player from those online at that
        // moment.
        for (Player p : Main.vanish) {
            e.getPlayer().hidePlayer(p);
        }
        if (player.hasPermission("syxvanish.see")) {
            for (Player allplayers : Bukkit.getServer().getOnlinePlayers()) {
                player.showPlayer(allplayers);
            }
        } else return;
    }
    @EventHandler
    public void onPlayerLeave(PlayerQuitEvent e){
        Main.vanish.remove(e.getPlayer());
    }

    @EventHandler
    public void onMove(PlayerMoveEvent e) {
        Player player = e.getPlayer();
        if(player.hasPermission("syxvanish.see")) {
            for (Player allplayers : Bukkit.getServer().getOnlinePlayers()) {
                player.showPlayer(allplayers);
            }
        }else return;
    }
}
