// Stand-in for the Bukkit API (1.7 era): only the members that CWanderer and the stand-in server call.
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
	PluginManager getPluginManager();

	BukkitScheduler getScheduler();

	Player[] getOnlinePlayers();

	/** An online player, or null. */
	Player getPlayer(UUID id);

	/** A player who has joined before, or null. */
	OfflinePlayer getOfflinePlayer(UUID id);

	/** The world of that name, made on first use. */
	World getWorld(String name);
}
