// Stand-in for the Bukkit API (1.7 era): only the members that CWanderer and the stand-in server call.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {
	/** The plug-in of that name, or null. */
	Plugin getPlugin(String name);

	void registerEvents(Listener listener, Plugin plugin);
}
