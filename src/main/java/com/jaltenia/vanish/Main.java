/*
 * Plugin entry point that prints a load message, binds the four commands to their executors,
 * registers the Handlers listener and writes the config with its defaults to disk. It also owns
 * the static vanish list that cmd and Handlers share.
 */
package com.jaltenia.vanish;

import Commands.cmd;
import Commands.info;
import Commands.reload;

import Listeners.Handlers;

import java.util.ArrayList;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    public PluginDescriptionFile pdf = this.getDescription();

    /**
     * Static so executors and listeners can reach it without a plugin reference; Handlers removes
     * each player from it on quit.
     */
    public static final ArrayList<Player> vanish = new ArrayList<>();

    public void onEnable() {
        Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "[!] SyxVanish Loaded" +" Successfully! " + pdf.getVersion());
// Commands Handler
        getCommand("vanish").setExecutor(new cmd());
        getCommand("v").setExecutor(new cmd());
        getCommand("vreload").setExecutor(new reload());
        getCommand("vinfo").setExecutor(new info());
// Listeners Handler
        Bukkit.getServer().getPluginManager().registerEvents(new Handlers(), this);
// Checking Config
        loadConfig();
    }

    public void loadConfig() {
        getConfig().options().copyDefaults(true);
        saveConfig();
    }

}
