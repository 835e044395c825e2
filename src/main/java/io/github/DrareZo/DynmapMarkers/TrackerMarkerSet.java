/*
 * Draws one tracking point on dynmap as a marker set. The set holds a "walk" tracker marker at the
 * point, a grey circle of the point's radius and one "pin" marker per recorded sighting line.
 * Markers live in a map keyed by marker ID. Each update builds a fresh map, reusing markers taken
 * out of the old one, then deletes whatever is left in the old map, so lines that disappeared from
 * the data vanish from the map. setForMarkerRemove turns the tracker into an "exclamation" marker
 * and drops the circle and line markers. cleanup deletes the whole set and leaves markers null.
 */
package io.github.DrareZo.DynmapMarkers;

import io.github.DrareZo.PluginData.TrackingLineData;
import io.github.DrareZo.PluginData.TrackingPoint;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.dynmap.markers.CircleMarker;
import org.dynmap.markers.Marker;
import org.dynmap.markers.MarkerAPI;
import org.dynmap.markers.MarkerSet;

public class TrackerMarkerSet {
	MarkerSet set;
	Map<String, Marker> markers = new HashMap<String, Marker>();
	MarkerAPI markerapi;
	CircleMarker cset;
	
	TrackingPoint tPoint;
	
	double xLocation;
	double yLocation;
	double zLocation;
	double radius;
	
	public TrackerMarkerSet(MarkerAPI markerapi, TrackingPoint tPoint) {
		// The set ID is what DynmapCWaunderer matches on. The owner string is parsed as a UUID, so
		// a non-UUID owner throws IllegalArgumentException.
		set = markerapi.createMarkerSet("cwaunderer." + tPoint.getID() + ".set", "Tracking Set "+this.getPlayerNameFromUUID(tPoint.getOwner()), null, false);  
    	
    	this.markerapi = markerapi;
    	this.tPoint = tPoint;
    	
    	// The location is "x,y,z"; for example "10,64,-5" gives 10.0, 64.0 and -5.0. Fewer than
    	// three parts throws ArrayIndexOutOfBoundsException.
    	String[] coordinates = tPoint.getLocation().split(",");
    	xLocation = Double.parseDouble(coordinates[0]);
		yLocation = Double.parseDouble(coordinates[1]);
		zLocation = Double.parseDouble(coordinates[2]);
		radius = Double.parseDouble(tPoint.getDistance());
		set.setLayerPriority(10);
    	
    	upDataMarkers(tPoint.getTrackingPointData());
	}
	
	public String getIDOfMarkerSet() {
		return set.getMarkerSetID();
	}
	
	public void upDataMarkers(List<String> tPointData) {
		Map<String, Marker> newmap = new HashMap<String, Marker>();
		// Taking a marker out of the old map marks it as still in use; anything left there is
		// deleted further down.
		Marker marker = markers.remove("cwaunderer." + tPoint.getID() + ".tracker");
		if(marker == null) {
			marker = set.createMarker("cwaunderer." + tPoint.getID() + ".tracker", "(TrackingPoint) "+tPoint.getName(), tPoint.getWorld(), xLocation, yLocation, zLocation, markerapi.getMarkerIcon("walk"), false);
		} else {
			marker.setLabel("(TrackingPoint) "+tPoint.getName());
			marker.setMarkerIcon(markerapi.getMarkerIcon("walk"));
		}
		//store
		newmap.put("cwaunderer." + tPoint.getID() + ".tracker", marker);
		
		List<TrackingLineData> tData = new ArrayList<TrackingLineData>();
		
		for(String data: tPointData) {
			tData.add(new TrackingLineData(data));
		}
		
		for(TrackingLineData lineData: tData) {
			double xLoc = Double.parseDouble(lineData.getLocationX());
	    	double zLoc = Double.parseDouble(lineData.getLocationZ());
	    	
	    	// Stored times are in seconds, so they are scaled to milliseconds; for example 1000
	    	// becomes 1000000. DateFormat.format accepts a Number as milliseconds.
	    	long dateInMillis = Long.parseLong(lineData.getTime())*1000;
	    	DateFormat formatter = new SimpleDateFormat("MMM d, 'at' HH:mm:ss z");
	    	String dateFormatted = formatter.format(dateInMillis);
	    	
			marker = markers.remove("cwaunderer." + lineData.getLineNumber() + ".data");
			if(marker == null) {
				// Line data carry only X and Z, so every pin uses the tracking point's own height.
				marker = set.createMarker("cwaunderer." + lineData.getLineNumber() + ".data", "Name: "+getPlayerNameFromUUID(lineData.getUuidData())+"\nDistance: "+lineData.getDistance()+"\nTime: "+dateFormatted, tPoint.getWorld(), xLoc, yLocation, zLoc, markerapi.getMarkerIcon("pin"), false);
			} else {
				marker.setLabel("Name: "+getPlayerNameFromUUID(lineData.getUuidData())+"\nDistance: "+lineData.getDistance()+"\nTime: "+dateFormatted,false);
				marker.setLocation(tPoint.getWorld(), xLoc, yLocation, zLoc);
			}
			newmap.put("cwaunderer." + lineData.getLineNumber() + ".data", marker);
		}
		// Markers still in the old map belong to lines no longer in the data, so they are removed
		// from dynmap.
		for(Marker oldMarker: markers.values()) {
			oldMarker.deleteMarker();
		}
		markers.clear();
		markers = newmap;
		
		// The circle is built only once, from the position and radius read at construction. After
		// setForMarkerRemove nulls it, the next update recreates it.
		if(cset == null) {
			cset = set.createCircleMarker(("cwaunderer." + tPoint.getID() +".tracker.area"), "(TrackingPoint) "+tPoint.getName(), false,tPoint.getWorld(), xLocation, yLocation, zLocation, radius,radius, false);
			cset.setFillStyle(0.2, 0xFF888888);
    		cset.setLineStyle(1,1,0xff);	 
    	}
		
	}
	
	public void setForMarkerRemove() {
		Map<String, Marker> newmap = new HashMap<String, Marker>();
		// Same reuse pattern as upDataMarkers, but newmap keeps only the tracker, so every line
		// marker is deleted below.
		Marker marker = markers.remove("cwaunderer." + tPoint.getID() + ".tracker");
		if(marker == null) {
			marker = set.createMarker("cwaunderer." + tPoint.getID() + ".tracker", "(TrackingPointRemoved!) "+tPoint.getName(), tPoint.getWorld(), xLocation, yLocation, zLocation, markerapi.getMarkerIcon("exclamation"), false);
		} else {
			marker.setLabel("(TrackingPointRemoved!) "+tPoint.getName());
			marker.setMarkerIcon(markerapi.getMarkerIcon("exclamation"));
		}
		//store
		newmap.put("cwaunderer." + tPoint.getID() + ".tracker", marker);
		
		deleteCircleMarker();
		
		for(Marker oldMarker: markers.values()) {
			oldMarker.deleteMarker();
		}
		markers.clear();
		markers = newmap;
	}
	
	void cleanup() {
		if(set != null) {
    		// The tracker is deleted explicitly before the set itself is removed.
    		Marker marker = markers.remove(("cwaunderer." + tPoint.getID() + ".tracker"));
    		if(marker != null) marker.deleteMarker();
    		set.deleteMarkerSet();
    		// Nulling set makes a later pass skip the dynmap deletions.
    		set = null;
    		deleteCircleMarker();
    	}
		
    	markers.clear();
    	markers = null;
	}
	
	private void deleteCircleMarker() {
		if(cset != null) {
        	cset.deleteMarker();
        	cset = null;
		}
	}
	
	/**
	 * Looks up an online player first, then falls back to the server's offline player record for
	 * the same UUID.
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
