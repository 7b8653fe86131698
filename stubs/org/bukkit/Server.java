// Stand-in for the Minecraft server: loads plugin.yml's main class, then reads console lines.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    private final Map<String, Player> online = new LinkedHashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final CommandSender console = new CommandSender();

    public Collection<Player> getOnlinePlayers() {
        return online.values();
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public Server getPluginManager() {
        return this;
    }

    /**
     * The plugin argument is ignored here, whereas Bukkit ties each registered listener to its
     * plugin.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    /**
     * Sends to every online player and then the console with no permission filter, unlike Bukkit,
     * which sends only to those holding the broadcast permission.
     */
    public void broadcastMessage(String message) {
        online.values().forEach(p -> p.sendMessage(message));
        console.sendMessage(message);
    }

    private void call(Record event) throws Exception {
        for (Listener l : listeners) {
            for (Method m : l.getClass().getMethods()) {
                // Handlers run only for the exact event class and in no set priority order, unlike
                // Bukkit, which orders them by priority.
                if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0] == event.getClass()) {
                    m.invoke(l, event);
                }
            }
        }
    }

    public static void main(String[] args) throws Exception {
        Server s = Bukkit.getServer();
        JavaPlugin plugin = (JavaPlugin) Class.forName(new PluginDescriptionFile().getMain()).getConstructor().newInstance();
        plugin.onEnable();
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            List<String> w = List.of(in.nextLine().trim().split(" +"));
            if (w.get(0).equals("join")) {
                s.online.put(w.get(1), new Player(w.get(1), w.subList(2, w.size())));
            }
            Player p = s.online.get(w.size() > 1 ? w.get(1) : "");
            switch (w.get(0)) {
                case "join" -> s.call(new PlayerJoinEvent(p));
                case "quit" -> {
                    s.call(new PlayerQuitEvent(p));
                    s.online.remove(p.getName());
                }
                case "move" -> s.call(new PlayerMoveEvent(p));
                case "list" -> s.online.values().forEach(v -> System.out.println(v.getName() + " sees: " + String.join(", ",
                        s.online.values().stream().filter(o -> o != v && v.canSee(o)).map(Player::getName).toList())));
                default -> {
                    int at = w.get(0).startsWith("/") ? 0 : 1;
                    CommandSender sender = at == 0 ? s.console : s.online.get(w.get(0));
                    Command command = plugin.getCommand(w.get(at).substring(1));
                    if (command == null) {
                        sender.sendMessage("Unknown command.");
                    } else {
                        command.execute(sender, w.subList(at + 1, w.size()).toArray(new String[0]));
                    }
                }
            }
        }
    }
}
