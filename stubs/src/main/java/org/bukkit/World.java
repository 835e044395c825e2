// Stand-in for the Bukkit API (1.7 era): only the members that CWanderer and the stand-in server call.
package org.bukkit;

import org.bukkit.block.Block;

public interface World {
	String getName();

	/** The block at the location's whole coordinates. */
	Block getBlockAt(Location location);
}
