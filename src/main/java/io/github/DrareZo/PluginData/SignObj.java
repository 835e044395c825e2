/*
 * Wraps the block at a world position and treats it as a plugin sign when it is a sign post or
 * wall sign ready for use. A sign is ready when its first line reads "[CWaunder]" after stripping
 * colors, or when all four lines are empty. updateSignData rewrites the sign with the owner's name
 * and a player count. reAddLostSign puts a sign post back when the block has changed.
 * updateSignData uses the sign captured here or by reAddLostSign, so one of them must have found a
 * sign first.
 */
package io.github.DrareZo.PluginData;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;

public class SignObj {

	private Location location;
	private boolean isSignBlock = false;
	private Sign sign;
	private Block block;
	
	public SignObj(String worldName, double xLocation, double yLocation, double zLocation) {
		// worldName must name a loaded world; otherwise getWorld returns null and getBlockAt
		// fails.
		World world = Bukkit.getServer().getWorld(worldName);
		location = new Location(world, xLocation, yLocation, zLocation);
		block = world.getBlockAt(location);
	
		// Compares the lowercased Material name against the legacy names "sign_post" and
		// "wall_sign".
		if(block.getType().toString().toLowerCase().equals("sign_post") || block.getType().toString().toLowerCase().equals("wall_sign")) {
			sign = (Sign)block.getState();
			if(isSignReady())	
			isSignBlock = true;
		}
	}
	
	public void updateSignData(String owner, int amount) {
		sign.setLine(0, ChatColor.DARK_BLUE+"[CWaunder]");
		sign.setLine(1, getPlayerNameFromUUID(owner));
		sign.setLine(2, ChatColor.DARK_RED+"Player: "+ChatColor.WHITE+amount);
		sign.setLine(3, ChatColor.DARK_RED+" Click-Me ");
		
		// setLine only changes the state snapshot; update() writes it back to the block.
		sign.update();
	}
	
	public boolean isSignReady() {
		String type1 = ChatColor.stripColor(sign.getLine(0));
		if(type1.equals("[CWaunder]"))
			return true;
		
		String type2 = sign.getLine(1);
		String type3 = sign.getLine(2);
		String type4 = sign.getLine(3);
		
		// A fully blank sign counts as ready so it can be claimed.
		if(type1.equals("") && type2.equals("") && type3.equals("") && type4.equals(""))
			return true;
		
		return false;
	}

	
	public boolean getIsSignAtLocation() {
		return isSignBlock;
	}
	
	public boolean reAddLostSign() {
		// Replaces whatever block is there; the type check that follows ensures the state really
		// is a Sign before the cast.
		block.setType(Material.SIGN_POST);
		if(block.getType().toString().toLowerCase().equals("sign_post") || block.getType().toString().toLowerCase().equals("wall_sign")) {
			sign = (Sign)block.getState();
			// After stripping colors this line reads "[CWaunder]", so isSignReady accepts the sign
			// again later.
			sign.setLine(0, ChatColor.DARK_RED+"[CWaunder]");
			sign.setLine(1, ChatColor.DARK_BLUE+"Wait For Sync");
			sign.update();
			return true;
		}
		return false;
	}
	
	/**
	 * Same lookup order as TrackerMarkerSet: an online player first, then the offline record.
	 */
	private String getPlayerNameFromUUID(String uuidString) {
		UUID pID = UUID.fromString(uuidString);
    	Player player = Bukkit.getServer().getPlayer(pID);
        if (player != null) {
        	return player.getName();
        } else {
        	OfflinePlayer offlinePlayer = Bukkit.getServer().getOfflinePlayer(pID); 
        	if(offlinePlayer != null) {
        		return offlinePlayer.getName();
        	} else {
        		return "Not Found";
        	}
        }
	}
}
