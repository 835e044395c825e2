/*
 * Collects the fields of one tracking point while lines are parsed, then addTrackingPoint turns
 * them into a TrackingPoint on the inherited list and resets the fields for the next point.
 */
package io.github.DrareZo.DataProcessor;

import io.github.DrareZo.PluginData.TrackingPoint;

import java.util.ArrayList;
import java.util.List;

public class FileDataManager extends DataManager {
	private int id;
	private String owner;
	private String name;
	private String location;
	private String distance;
	private String world;
	List<String> data = new ArrayList<String>();
	
	public void addTrackingPoint(){
		tPoints.add(new TrackingPoint(id, owner, name, location, distance, world, data));
		id = 0;
		owner = "";
		name = "";
		location = "";
		distance = "";
		world = "";
		data.clear();
		
	}
	
	public void setID(String id){
		// A non-integer id is ignored and the previous id stays.
		if (isTypeIntValue(id)){
			this.id = getIntValue(id);
		}
	}
	
	public void setOwner(String owner){
		this.owner = owner;
	}
	
	public void setName(String name){
		this.name = name;
	}
	
	public void setLocation(String location){
		this.location = location;
	}
	
	public void setWorld(String world){
		this.world = world;
	}
	
	public void setPointData(String pointData){
		// Entries are appended, so several uuiddata lines add up; "a,b" adds two entries.
		String[] lineData = pointData.split(",");
		
		for (String line : lineData){
			data.add(line);
		}		
	}
	
	public void setDistance(String distance){
		this.distance = distance;
	}
	
}
