/*
 * Sets up the plugin: on enable it checks for the NoteBlockAPI dependency, registers the four
 * listeners and four command executors, copies the bundled config.yml and lang.yml into the data
 * folder when they are absent or their stored version differs, loads both into shared static
 * configurations, and creates a MusicPlayer for each player already online. The static players map
 * and the two configurations are the state that the commands and listeners read. onDisable stops
 * active songs and empties the map.
 */
package de.pelnotra;

import de.pelnotra.api.MusicPlayer;
import de.pelnotra.cmd.CommandPlay;
import de.pelnotra.cmd.CommandStopsong;
import de.pelnotra.cmd.PlayList;
import de.pelnotra.cmd.Songs;
import de.pelnotra.events.PlayerJoin;
import de.pelnotra.events.SignEdit;
import de.pelnotra.events.SignInteract;
import de.pelnotra.events.SongDestroy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Plugin extends JavaPlugin{

	/**
	 * Read by the commands and listeners. They stay null until onEnable loads them, so nothing
	 * that reads them may run earlier.
	 */
	public static FileConfiguration configFileConfiguration = null;
	public static FileConfiguration langFileConfiguration = null;

	/**
	 * Compared with the config_version key in config.yml. Any other stored value, including a
	 * missing key read as 0, makes onEnable overwrite the file with the bundled copy.
	 */
	double config_version = 1.002;
	double lang_version = 1.002;

	/**
	 * Used until onEnable replaces it with plugin_prefix from lang.yml.
	 */
	public static String prefix = "\ufffd7[\ufffd6MusicPlayer\ufffd7] ";

	/**
	 * One entry per online player, filled in onEnable and by the join listener. getPlayer returns
	 * null for any player not in it.
	 */
	public static HashMap<Player, MusicPlayer> players = new HashMap<>();



	@Override
	public void onEnable() {
		// Without the dependency the plugin tries to download the jar and then disables itself
		// whether or not that succeeds. The jar only loads after a restart or reload.
		if(Bukkit.getPluginManager().getPlugin("NoteBlockAPI") == null) {
			System.out.print("[MusicPlayer] It looks like you don't have the NoteBlockAPI but you need it to use the Plugin! Downloading it...");
			try {
				Plugin.downloadFile("https://dev.bukkit.org/media/files/758/368/NoteBlockAPI-1.1.0.jar", "plugins/NoteBlockAPI.jar");
				System.out.print("[MusicPlayer] Download successful! Please restart/reload the server!");
			} catch (IOException e) {
				System.out.print("[MusicPlayer] Failed to download the NoteBlockAPI. Please install it manual to use this plugin.");
			}
			Bukkit.getPluginManager().disablePlugin(this);
			return;
		}
		System.out.print("[MusicPlayer] Thank you for using MusicPlayer! If you have any feedback, comment on bukkit.dev or via skype (Name: ExampleUser)");

		getServer().getPluginManager().registerEvents(new PlayerJoin(), this);
		getServer().getPluginManager().registerEvents(new SongDestroy(), this);
		getServer().getPluginManager().registerEvents(new SignEdit(), this);
		getServer().getPluginManager().registerEvents(new SignInteract(), this);

		getCommand("play").setExecutor(new CommandPlay());
		getCommand("stopsong").setExecutor(new CommandStopsong());
		getCommand("playlist").setExecutor(new PlayList());
		getCommand("songs").setExecutor(new Songs());

		//Start-up
		File conf = new File(this.getDataFolder() + File.separator + "config.yml");
		if(!conf.exists()) {
			System.out.print("[MusicPlayer] It seems that you start the Plugin for the first time! Thank you!");
			this.rewriteFile("config.yml");
		}
		// This first load only serves to read config_version.
		configFileConfiguration = YamlConfiguration.loadConfiguration(conf);

		//Config-Update
		if(Plugin.configFileConfiguration.getDouble("config_version") != config_version) {
			System.out.print("[MusicPlayer] It seems that you are using an old configuration file! Your current config.yml will be overwritten!");
			System.out.print("[MusicPlayer] Creating config.yml");
			this.rewriteFile("config.yml");
		}
		// Loaded again because the version check may have replaced the file on disk.
		configFileConfiguration = YamlConfiguration.loadConfiguration(conf);

		//Lang-Update
		File lang = new File(this.getDataFolder() + File.separator + "lang.yml");
		if(!lang.exists()) {
			System.out.print("[MusicPlayer] It seems that you start the Plugin for the first time! Thank you!");
			this.rewriteFile("lang.yml");
		}
		langFileConfiguration = YamlConfiguration.loadConfiguration(lang);

		if(Plugin.langFileConfiguration.getDouble("lang_version") != lang_version) {
			System.out.print("[MusicPlayer] Creating lang.yml");
			this.rewriteFile("lang.yml");
		}

		// Reloaded after a possible rewrite, so the prefix comes from the current file.
		langFileConfiguration = YamlConfiguration.loadConfiguration(lang);
		prefix = Plugin.langFileConfiguration.getString("plugin_prefix");

		// Covers an enable while players are already online, since no join event fires for them.
		if(Bukkit.getOnlinePlayers().size() != 0) {
			for(Player p : Bukkit.getOnlinePlayers()) {
				players.put(p, new MusicPlayer(p));
			}
		}
	}
	@Override
	public void onDisable() {
		// Only active songs are stopped, because a player who never started one has no song player
		// for stopMusic to destroy.
		if(Bukkit.getOnlinePlayers().size() != 0) {
			players.entrySet().stream().filter(mp -> mp.getValue().songIsActive())
					.forEach(mp -> mp.getValue().stopMusic());
			players.clear();
		}
	}
	/**
	 * With replace set to true, saveResource overwrites any existing copy in the data folder.
	 */
	void rewriteFile(String fileName) {
		super.saveResource(fileName, true);
	}


	public static MusicPlayer getPlayer(Player p) { return players.get(p); }

	public static void removePlayer(Player player) { players.remove(player); }

	/**
	 * Copies the URL stream to the given path in 2048-byte chunks, writing only as many bytes as
	 * each read returned. An IOException from connecting, reading or writing reaches the caller.
	 */
	public static void downloadFile(String link, String directory) throws IOException {
		URL url = new URL(link);
		InputStream is = url.openStream();
		OutputStream os = new FileOutputStream(directory);

		byte[] b = new byte[2048];
		int length;

		while ((length = is.read(b)) != -1) {
			os.write(b, 0, length);
		}

		is.close();
		os.close();
	}
}
