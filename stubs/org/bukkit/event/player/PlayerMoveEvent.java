// Stand-in for the Bukkit API.
package org.bukkit.event.player;

public record PlayerMoveEvent(org.bukkit.entity.Player getPlayer) {
}
