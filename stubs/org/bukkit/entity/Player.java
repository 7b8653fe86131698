// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
    private final String name;
    private final List<String> permissions;
    private final Set<String> hidden = new HashSet<>();

    public Player(String name, List<String> permissions) {
        this.name = name;
        this.permissions = permissions;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    /**
     * Only listed permissions count, unlike Bukkit, which also applies op status and plugin.yml
     * defaults.
     */
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }

    /**
     * The fade timings are ignored and the title is printed as a chat line.
     */
    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        sendMessage("title: " + title + " / " + subtitle);
    }

    // By name, as a server goes by id: one who rejoins stays hidden.
    public void hidePlayer(Player player) {
        if (player != this) {
            hidden.add(player.name);
        }
    }

    public void showPlayer(Player player) {
        hidden.remove(player.name);
    }

    public boolean canSee(Player player) {
        return !hidden.contains(player.name);
    }
}
