/*
 * Snapshots the online players at construction and, for a given point, builds a tracking line
 * string for every non-owner player closer than the distance limit. Each string has the form
 * "Line/0_UUID/…_Distance/…_Time/…_X/…_Z/…", with time in seconds. RemoveObj later reassigns the
 * line numbers.
 */
package io.github.DrareZo.PluginData;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerObj {
	private Player[] onlinePlayerList;
	private int distance;
	private String owner;
	
	List<String> players = new ArrayList<String>();
	
	public PlayerObj(int distance, String owner) {
		// The snapshot is taken once, so players who join after construction are not considered.
		onlinePlayerList =  Bukkit.getServer().getOnlinePlayers();
		this.distance = distance;
		this.owner = owner;
	}
	
	public List<String> getPlayersForPoint(String worldName, double xLocation, double yLocation, double zLocation) {
		int result = 0;
		
		players.clear();
		
		for (Player player : onlinePlayerList) {
			Location playerLoc = player.getLocation();
			// Horizontal distance in whole blocks. For example, dx 3 and dz 4 give 5; the result is
			// truncated to int.
			double xLoc = playerLoc.getBlockX() - xLocation;
			double zLoc = playerLoc.getBlockZ() - zLocation;
			
			result = (int) Math.sqrt(Math.pow(xLoc, 2)+Math.pow(zLoc,2));
			
			// Strict comparison: with distance 10, a player exactly 10 blocks away is left out.
			if(result < distance) {
				if(!owner.equals(player.getUniqueId().toString()))
					players.add("Line/0_UUID/"+player.getUniqueId().toString()+"_Distance/"+result+"_Time/"+(System.currentTimeMillis()/1000)+"_X/"+playerLoc.getBlockX()+"_Z/"+playerLoc.getBlockZ());
			}
		}
		// Returns a copy, so the next call's clear() does not change a list already handed out.
		return new ArrayList<String>(players);
	}
	
	public boolean areAnyPlayersOnline() {
		if(onlinePlayerList.length == 0)
			return false;
		return true;
	}
}
