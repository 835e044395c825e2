// Stand-in for a Bukkit player: a name, a fixed UUID and a place; messages go to the console.
package standin;

import java.io.PrintStream;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Holds a name, UUID, place and online flag, and prints messages to the console with colour codes
 * stripped.
 */
public class StandInPlayer implements Player {
	private final String name;
	private final UUID uuid;
	private final PrintStream out;
	private Location location;
	private boolean online;

	public StandInPlayer(String name, UUID uuid, PrintStream out) {
		this.name = name;
		this.uuid = uuid;
		this.out = out;
	}

	public void sendMessage(String message) {
		out.println("[" + name + "] " + ChatColor.stripColor(message));
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return uuid;
	}

	public Location getLocation() {
		return location;
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	public boolean isOnline() {
		return online;
	}

	public void setOnline(boolean online) {
		this.online = online;
	}
}
