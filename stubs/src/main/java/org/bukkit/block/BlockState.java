// Stand-in for the Bukkit API (1.7 era): only the members that CWanderer and the stand-in server call.
package org.bukkit.block;

public interface BlockState {
	/** Writes this state back to its block. */
	boolean update();
}
