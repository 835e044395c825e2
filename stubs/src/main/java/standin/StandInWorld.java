// Stand-in for a Bukkit world: blocks at whole coordinates, AIR until set, with sign lines for the
// two sign types. No terrain, physics or anything else of a game server.
package standin;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;

public class StandInWorld implements World {
	private final String name;
	private final Map<String, StandInBlock> blocks = new HashMap<String, StandInBlock>();

	public StandInWorld(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(Location location) {
		return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
	}

	public StandInBlock getBlockAt(int x, int y, int z) {
		String key = x + "," + y + "," + z;
		StandInBlock block = blocks.get(key);
		if (block == null) {
			block = new StandInBlock(x, y, z);
			blocks.put(key, block);
		}
		return block;
	}

	public class StandInBlock implements Block {
		private final int x;
		private final int y;
		private final int z;
		private Material type = Material.AIR;
		private String[] lines = { "", "", "", "" };

		StandInBlock(int x, int y, int z) {
			this.x = x;
			this.y = y;
			this.z = z;
		}

		public Material getType() {
			return type;
		}

		/** A new block of the type: a new sign starts blank. */
		public void setType(Material newType) {
			type = newType;
			lines = new String[] { "", "", "", "" };
		}

		public boolean isSign() {
			return type == Material.SIGN_POST || type == Material.WALL_SIGN;
		}

		public String[] getLines() {
			return lines.clone();
		}

		public BlockState getState() {
			if (isSign()) {
				return new StandInSign(this);
			}
			return new BlockState() {
				public boolean update() {
					return true;
				}
			};
		}

		public Location getLocation() {
			return new Location(StandInWorld.this, x, y, z);
		}

		public World getWorld() {
			return StandInWorld.this;
		}

		public int getX() {
			return x;
		}

		public int getY() {
			return y;
		}

		public int getZ() {
			return z;
		}
	}

	/**
	 * A copy of a sign's lines; update() writes them back while the block is still a sign.
	 */
	static class StandInSign implements Sign {
		private final StandInBlock block;
		private final String[] lines;

		StandInSign(StandInBlock block) {
			this.block = block;
			this.lines = block.getLines();
		}

		public String getLine(int index) {
			return lines[index];
		}

		public void setLine(int index, String line) {
			lines[index] = line;
		}

		public boolean update() {
			if (!block.isSign()) {
				return false;
			}
			block.lines = lines.clone();
			return true;
		}
	}
}
