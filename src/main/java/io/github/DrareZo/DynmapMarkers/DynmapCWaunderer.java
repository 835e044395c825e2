/*
 * Connects to the dynmap plugin and keeps one TrackerMarkerSet per tracking point, matched through
 * the set ID "cwaunderer.<id>.set". checkAndLoadDynmap has to succeed first, because it sets
 * isActivate through activate; until then every update and removal call does nothing. updateDynMap
 * refreshes a point's existing set or creates a new one. Removal paths delete the dynmap objects
 * through cleanup before dropping a set from tSets.
 */
package io.github.DrareZo.DynmapMarkers;

import io.github.DrareZo.PluginData.TrackingPoint;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.dynmap.DynmapAPI;
import org.dynmap.markers.MarkerAPI;

public class DynmapCWaunderer {
	
	private DynmapAPI api;
	private MarkerAPI markerapi;
	private Plugin dynmap;
	/**
	 * Stays "n/a" until a load step fails, then holds the message of the last failure for
	 * getErrorCode.
	 */
	private String errorCode = "n/a";
	private boolean isActivate = false;
	
	List<TrackerMarkerSet> tSets = new ArrayList<TrackerMarkerSet>();
	
	public boolean checkAndLoadDynmap() {
		PluginManager manager = Bukkit.getServer().getPluginManager();
	    dynmap = manager.getPlugin("dynmap");
	    if (dynmap == null) {
	    	errorCode = "Cannot find dynmap!";
	    	return false;
	    }
	    // The plugin registered as "dynmap" must implement DynmapAPI, or this cast throws
	    // ClassCastException.
	    api = (DynmapAPI)dynmap;
	    if (dynmap.isEnabled()) {
	    	return activate();
	    } else {
	    	errorCode = "Dynmap is not enabled!";
	    	return false;
	    }		
	}
	
	private boolean activate() {
		markerapi = api.getMarkerAPI();
		if (markerapi == null) {
			errorCode = "Error loading Dynmap marker API!";
			return false;
		}		
		isActivate = true;
		return true;
	}
	
	public String getErrorCode() {
		return errorCode;
	}
	
	public void updateDynMap(TrackingPoint tPoint) {
		if(isActivate) {
			boolean isFound = false;
			for(TrackerMarkerSet tMSet: tSets) {
				// This string must match the ID TrackerMarkerSet gives its marker set, or points
				// are never found and get duplicated.
				if(tMSet.getIDOfMarkerSet().equals("cwaunderer."+tPoint.getID()+".set")) {
					tMSet.upDataMarkers(tPoint.getTrackingPointData());
					isFound = true;
					break;
				}
			}
			// No match means this is the point's first update; the constructor creates the set and
			// draws all markers.
			if(!isFound)
				tSets.add(new TrackerMarkerSet(markerapi, tPoint));
		}
	}
	
	public void setForRemove(TrackingPoint tPoint) {
		if(isActivate) {
			for(TrackerMarkerSet tMSet: tSets) {
				if(tMSet.getIDOfMarkerSet().equals("cwaunderer."+tPoint.getID()+".set")) {
					tMSet.setForMarkerRemove();
				}
			}
		}
	}
	
	public void removeTrackingPoint(TrackingPoint tPoint) {
		if(isActivate) {
			for(TrackerMarkerSet tMSet: tSets) {
				if(tMSet.getIDOfMarkerSet().equals("cwaunderer."+tPoint.getID()+".set")) {
					tMSet.cleanup();
					// Removing during the for-each works here only because the break ends the loop
					// before the iterator is used again, which would throw
					// ConcurrentModificationException.
					tSets.remove(tMSet);
					break;
				}
			}
		}		
	}
	
	public void disableDynmap() {
		if(isActivate) {
			for(TrackerMarkerSet tMSet: tSets) {
				tMSet.cleanup();
			}
			// Cleared after cleanup so a later update starts from an empty list and recreates the
			// sets.
			tSets.clear();
		}	
	}
	
	public boolean getIsActivate() {
		return isActivate;
	}
}
