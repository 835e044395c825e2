/*
 * Holds one named, owned tracking point with its location, distance, world and list of data
 * strings, and tracks whether that list has changed. The constructors, getter, setter and clone
 * each copy the list, so callers of these methods get their own list. The change flag starts true
 * and is cleared each time it is read.
 */
package io.github.DrareZo.PluginData;

import java.util.ArrayList;
import java.util.List;

public class TrackingPoint implements Cloneable {
	
	private int id;
	private String owner;
	private String name;
	private String location;
	private String distance;
	private String world;
	private boolean hasDataChanged = true;
	
	List<String> data = new ArrayList<String>();
	
	public TrackingPoint(int ID, String mOwner, String mName, String mLocation, String mDistance, String mWorld, List<String> mData) { 
		
		id = ID;
		owner = mOwner;
		name = mName;
		location = mLocation;
		distance = mDistance;
		world = mWorld;		
		data = new ArrayList<String>(mData);
		
	}
	
	public TrackingPoint(int ID, String mOwner, String mName, String mLocation, String mDistance, String mWorld) { 
		
		id = ID;
		owner = mOwner;
		name = mName;
		location = mLocation;
		distance = mDistance;
		world = mWorld;		
		data = new ArrayList<String>();
		
	}
	
	@Override
	public TrackingPoint clone() throws CloneNotSupportedException {
		
		TrackingPoint copyPoint = (TrackingPoint) super.clone();
		// super.clone is shallow, so the list is replaced to keep the copy's data independent of
		// this point.
		copyPoint.data = new ArrayList<String>(data);		
		return copyPoint;
	}
	
	public List<String> getTrackingPointData() {		
		return new ArrayList<String>(data);		
	}
	
	public void setTrackingPointData(List<String> nData) {		
		// List equality compares elements in order, so the flag is raised only when the content
		// differs.
		if ( !data.equals(nData) ) {
			hasDataChanged = true;
		}
		data = new ArrayList<String>(nData);		
	}
	
	public int getID() {
		return id;
	}
	
	public String getOwner() {
		return owner;
	}
	
	public String getName() {
		return name;
	}
	
	public String getLocation() {
		return location;
	}
	
	public String getWorld() {
		return world;
	}
	
	public int getDataSize() {
		return data.size();
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}
	
	public boolean getHasDataChanged() {
		// Read-and-clear: a second call returns false until the data changes again.
		boolean returnValue = hasDataChanged;
		hasDataChanged = false;
		return returnValue;
	}
	

}
