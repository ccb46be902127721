// Bukkit server stand-in: the console server of the README.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.block.Sign;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    final Map<String, Player> players = new HashMap<>();
    private final Map<String, String[]> signs = new HashMap<>();
    private final JavaPlugin plugin;

    public Server(boolean withNoteBlockAPI) throws ReflectiveOperationException {
        // Replaces any earlier server, where Bukkit's setServer refuses to redefine it.
        Bukkit.server = this;
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        if (withNoteBlockAPI) pluginManager.enablePlugin(() -> "NoteBlockAPI");
        pluginManager.enablePlugin(plugin);
    }

    public PluginManager getPluginManager() { return pluginManager; }

    public static void main(String[] args) throws Exception {
        Server server = new Server(!Arrays.asList(args).contains("without-NoteBlockAPI"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.equals("stop")) server.handle(line);
        server.handle("stop");
    }

    public void handle(String line) {
        String[] words = line.trim().split(" +");
        synchronized (pluginManager) {
            try {
                Player player = players.get(words.length > 1 ? words[1] : "");
                switch (words[0]) {
                    case "join" -> {
                        player = new Player(words[1], Set.of(Arrays.copyOfRange(words, 2, words.length)));
                        players.put(words[1], player);
                        pluginManager.callEvent(new PlayerJoinEvent(player));
                    }
                    case "sign" -> {
                        signs.put(words[1], Arrays.copyOfRange(words, 2, 5));
                        pluginManager.callEvent(new SignChangeEvent(player, signs.get(words[1])));
                    }
                    case "click" -> {
                        String[] sign = signs.get(words[1]);
                        pluginManager.callEvent(new PlayerInteractEvent(player, () -> (Sign) index -> sign[index]));
                    }
                    case "quit", "kick" -> {
                        pluginManager.callEvent(words[0].equals("quit") ? new PlayerQuitEvent(player) : new PlayerKickEvent(player));
                        players.remove(words[1]);
                    }
                    case "stop" -> pluginManager.disablePlugins();
                    default -> {
                        int at = words[0].startsWith("/") ? 0 : 1;
                        CommandSender sender = at == 0 ? System.out::println : players.get(words[0]);
                        String label = words[at].substring(1);
                        // A command the plugin never set up gets a new PluginCommand without an
                        // executor, so running it throws and the error is printed below, where
                        // Bukkit answers with an unknown-command message.
                        plugin.getCommand(label).execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
                    }
                }
            } catch (RuntimeException e) {
                System.out.println("Error on '" + line + "': " + e);
            }
        }
    }
}
