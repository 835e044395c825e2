// Stand-in for a Bukkit server, which no registry serves: it loads the plug-in jars in ./plugins,
// enables a stand-in Dynmap first, counts ticks for the scheduler, keeps worlds of blocks and
// players, and is driven line by line from its console. It is no game server.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Each line that console reads either moves players, edits blocks, advances the scheduler's ticks,
 * fires interact events by reflection on the registered listeners, or sends a command to the first
 * enabled plug-in that declares it. Plug-ins come from the jars in plugins/, each gets its
 * declared commands, and stop disables them in reverse order.
 */
public class StandInServer implements Server, PluginManager {
	private final File folder;
	private final PrintStream out;
	private final StandInScheduler scheduler;
	private final StandInDynmap dynmap;
	private final List<Plugin> plugins = new ArrayList<Plugin>();
	private final List<Listener> listeners = new ArrayList<Listener>();
	private final Map<String, StandInWorld> worlds = new HashMap<String, StandInWorld>();
	private final Map<UUID, StandInPlayer> players = new LinkedHashMap<UUID, StandInPlayer>();
	private final CommandSender consoleSender = new CommandSender() {
		public void sendMessage(String message) {
			out.println("[CONSOLE] " + ChatColor.stripColor(message));
		}

		public String getName() {
			return "CONSOLE";
		}
	};

	/**
	 * A server in folder (plugins/ is made there), printing to out, with or without the
	 * stand-in Dynmap. It becomes Bukkit.getServer().
	 */
	public StandInServer(File folder, PrintStream out, boolean withDynmap) {
		this.folder = folder;
		this.out = out;
		this.scheduler = new StandInScheduler(out);
		this.dynmap = withDynmap ? new StandInDynmap() : null;
		new File(folder, "plugins").mkdirs();
		Bukkit.setServer(this);
		if (dynmap != null) {
			plugins.add(dynmap);
		}
	}

	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
		StandInServer server = new StandInServer(new File(System.getProperty("user.dir")), System.out, true);
		server.loadPlugins();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null && server.console(line)) {
		}
		server.stop();
	}

	/** Loads and enables each jar in plugins/, in name order. */
	public void loadPlugins() throws Exception {
		// Jars load in file-name order only, while Bukkit orders them by depend and softdepend, so
		// a plug-in that needs another must sort after it here.
		File[] jars = new File(folder, "plugins").listFiles();
		Arrays.sort(jars);
		for (File jar : jars) {
			if (jar.getName().endsWith(".jar")) {
				URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, StandInServer.class.getClassLoader());
				loadPlugin(loader, loader.findResource("plugin.yml"));
			}
		}
	}

	/**
	 * Reads the plugin.yml, creates its main class through the loader, gives it its name, server
	 * and declared commands, and enables it.
	 */
	@SuppressWarnings("unchecked")
	public JavaPlugin loadPlugin(ClassLoader loader, URL pluginYml) throws Exception {
		Map<String, Object> description;
		InputStream in = pluginYml.openStream();
		try {
			description = (Map<String, Object>) new Yaml().load(in);
		} finally {
			in.close();
		}
		Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
		if (declared != null) {
			for (Map.Entry<String, Map<String, Object>> entry : declared.entrySet()) {
				Object usage = entry.getValue() == null ? null : entry.getValue().get("usage");
				commands.put(entry.getKey().toLowerCase(), new PluginCommand(entry.getKey(), usage == null ? "/" + entry.getKey() : usage.toString()));
			}
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).getDeclaredConstructor().newInstance();
		plugin.init((String) description.get("name"), this, commands);
		plugins.add(plugin);
		out.println("Enabling " + plugin.getName() + " " + description.get("version"));
		plugin.setEnabled(true);
		return plugin;
	}

	/** Disables each plug-in, the last loaded first, and cancels its tasks. */
	public void stop() {
		for (int i = plugins.size() - 1; i >= 0; i--) {
			Plugin plugin = plugins.get(i);
			if (plugin instanceof JavaPlugin) {
				try {
					((JavaPlugin) plugin).setEnabled(false);
				} catch (RuntimeException e) {
					e.printStackTrace(out);
				}
			}
			scheduler.cancelTasks(plugin);
		}
		out.println("Stopped.");
	}

	/**
	 * Runs one console line; false for "stop". An exception is printed and the server goes on.
	 */
	public boolean console(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			if (line.trim().startsWith("/")) {
				dispatch(consoleSender, line.trim().substring(1));
			} else if (words.length > 1 && words[0].endsWith(":") && words[1].startsWith("/")) {
				StandInPlayer player = onlinePlayer(words[0].substring(0, words[0].length() - 1));
				dispatch(player, line.substring(line.indexOf('/') + 1));
			} else if (words[0].equals("stop")) {
				return false;
			} else if (words[0].equals("tick")) {
				scheduler.tick(Long.parseLong(words[1]));
			} else if (words[0].equals("join")) {
				join(words);
			} else if (words[0].equals("leave")) {
				onlinePlayer(words[1]).setOnline(false);
			} else if (words[0].equals("move")) {
				StandInPlayer player = onlinePlayer(words[1]);
				player.setLocation(location(player.getLocation().getWorld().getName(), words, 2));
			} else if (words[0].equals("sign")) {
				block(words[1], words, 2).setType(Material.SIGN_POST);
			} else if (words[0].equals("break")) {
				block(words[1], words, 2).setType(Material.AIR);
			} else if (words[0].equals("lines")) {
				StandInWorld.StandInBlock block = block(words[1], words, 2);
				out.println(block.isSign() ? "Sign: " + ChatColor.stripColor(String.join(" | ", block.getLines())) : "No sign there.");
			} else if (words[0].equals("click")) {
				StandInPlayer player = onlinePlayer(words[1]);
				fire(new PlayerInteractEvent(player, block(player.getLocation().getWorld().getName(), words, 2)));
			} else if (words[0].equals("markers")) {
				if (dynmap == null) {
					out.println("No Dynmap on this server.");
				} else {
					dynmap.print(out);
				}
			} else if (!words[0].isEmpty()) {
				out.println("Unknown console line: " + line);
			}
		} catch (Exception e) {
			e.printStackTrace(out);
		}
		return true;
	}

	/** Runs "label args..." as the sender; false from the executor prints the usage. */
	public void dispatch(CommandSender sender, String commandLine) {
		String[] parts = commandLine.trim().split("\\s+");
		String label = parts[0];
		PluginCommand command = null;
		for (Plugin plugin : plugins) {
			// The first enabled plug-in that declares the label wins, and aliases are not looked
			// up.
			if (plugin instanceof JavaPlugin && plugin.isEnabled() && command == null) {
				command = ((JavaPlugin) plugin).getCommand(label);
			}
		}
		if (command == null || command.getExecutor() == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
		} else if (!command.getExecutor().onCommand(sender, command, label, Arrays.copyOfRange(parts, 1, parts.length))) {
			for (String usage : command.getUsage().replace("<command>", label).split("\n")) {
				sender.sendMessage(usage);
			}
		}
	}

	/** Calls every @EventHandler method of the registered listeners that takes this event. */
	private void fire(Object event) throws IllegalAccessException {
		for (Listener listener : new ArrayList<Listener>(listeners)) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1
						&& method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (InvocationTargetException e) {
						e.getCause().printStackTrace(out);
					}
				}
			}
		}
	}

	/** "join NAME [WORLD X Y Z]": a fixed UUID made from the name; world 0 64 0 by default. */
	private void join(String[] words) {
		String name = words[1];
		UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		StandInPlayer player = players.get(id);
		if (player == null) {
			player = new StandInPlayer(name, id, out);
			players.put(id, player);
		}
		player.setLocation(words.length > 5 ? location(words[2], words, 3) : location("world", new String[] { "0", "64", "0" }, 0));
		player.setOnline(true);
		out.println(name + " joined.");
	}

	private StandInPlayer onlinePlayer(String name) {
		for (StandInPlayer player : players.values()) {
			if (player.isOnline() && player.getName().equals(name)) {
				return player;
			}
		}
		throw new IllegalArgumentException("No online player " + name);
	}

	private Location location(String world, String[] words, int from) {
		return new Location(getWorld(world), Double.parseDouble(words[from]), Double.parseDouble(words[from + 1]), Double.parseDouble(words[from + 2]));
	}

	private StandInWorld.StandInBlock block(String world, String[] words, int from) {
		return getWorld(world).getBlockAt(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public StandInScheduler getScheduler() {
		return scheduler;
	}

	public Player[] getOnlinePlayers() {
		List<Player> online = new ArrayList<Player>();
		for (StandInPlayer player : players.values()) {
			if (player.isOnline()) {
				online.add(player);
			}
		}
		return online.toArray(new Player[online.size()]);
	}

	public Player getPlayer(UUID id) {
		StandInPlayer player = players.get(id);
		return player != null && player.isOnline() ? player : null;
	}

	/**
	 * An unknown id gives null here, while Bukkit's getOfflinePlayer always returns a player
	 * object.
	 */
	public OfflinePlayer getOfflinePlayer(UUID id) {
		return players.get(id);
	}

	/**
	 * Any name makes a new empty world, while Bukkit returns null for a world that is not loaded.
	 */
	public StandInWorld getWorld(String name) {
		StandInWorld world = worlds.get(name);
		if (world == null) {
			world = new StandInWorld(name);
			worlds.put(name, world);
		}
		return world;
	}

	public Plugin getPlugin(String name) {
		for (Plugin plugin : plugins) {
			if (plugin.getName().equals(name)) {
				return plugin;
			}
		}
		return null;
	}

	/**
	 * The plug-in is ignored, so listeners stay registered after their plug-in is disabled, unlike
	 * in Bukkit.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}
}
