// Stand-in for the Bukkit API (1.7 era): only the members that CWanderer and the stand-in server call.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public interface Block {
	Material getType();

	void setType(Material type);

	/** A Sign for SIGN_POST and WALL_SIGN blocks: a copy of the lines, written back by update(). */
	BlockState getState();

	Location getLocation();

	World getWorld();

	int getX();

	int getY();

	int getZ();
}
