// Stand-in for the Bukkit API (1.7 era): only the members that CWanderer and the stand-in server call.
package org.bukkit.plugin.java;

import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

/**
 * The base of a plug-in's main class. The server creates it, calls init, then setEnabled.
 */
public abstract class JavaPlugin implements Plugin {
	private String name;
	private Server server;
	private Logger logger;
	private Map<String, PluginCommand> commands;
	private boolean enabled;

	public void init(String pluginName, Server pluginServer, Map<String, PluginCommand> declaredCommands) {
		name = pluginName;
		server = pluginServer;
		logger = Logger.getLogger(pluginName);
		commands = declaredCommands;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	/** Calls onEnable or onDisable when the state changes. */
	public void setEnabled(boolean enable) {
		if (enabled != enable) {
			enabled = enable;
			if (enable) {
				onEnable();
			} else {
				onDisable();
			}
		}
	}

	/** A command that plugin.yml declares, or null. */
	public PluginCommand getCommand(String commandName) {
		return commands.get(commandName.toLowerCase());
	}

	public String getName() {
		return name;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public Logger getLogger() {
		return logger;
	}

	public Server getServer() {
		return server;
	}
}
