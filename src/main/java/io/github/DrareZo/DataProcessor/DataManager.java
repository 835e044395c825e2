/*
 * Holds profile settings and a list of tracking points parsed from a file. Each string setter
 * validates through the inherited checks, stores the parsed value and returns true, or returns
 * false with the error text left in getErrorCode. The point list is filled by a subclass and
 * emptied when handed out, by clone or by getAllTrackingPoints, so the manager holds no points
 * afterwards.
 */
package io.github.DrareZo.DataProcessor;

import io.github.DrareZo.PluginData.TrackingPoint;

import java.util.ArrayList;
import java.util.List;

public class DataManager extends DataVerifierAbstract{
	private boolean defaultTracking = true;
	private boolean dynmap = false;
	private int timeDelay;
	private long removeDelay;
	private int relogDelay;
	private int relogBlocks;
	private int playerCount;
	private int backUpRunner;
	List<TrackingPoint> tPoints = new ArrayList<TrackingPoint>();
	
	@Override
	protected DataManager clone() throws CloneNotSupportedException{
		// super.clone keeps the runtime class and copies fields shallowly; the list is then
		// rebuilt from each point's clone and the source list emptied, so the copy owns the only
		// points.
		DataManager data = (DataManager)super.clone();
		List<TrackingPoint> clonePoints = new ArrayList<TrackingPoint>(tPoints.size());
		
		for (TrackingPoint point : tPoints){
			clonePoints.add(point.clone());
		}
		data.tPoints = clonePoints;
		tPoints.clear();
		
		return data;
	}
	
	public boolean setDynmap(String data){
		if (this.isTypeTrueOrFalse(data)){
			this.dynmap = this.getBoolean(data);
			return true;
		}else{
			return false;
		}
	}
	
	public boolean setDefaultTracking(String data){
		if (this.isTypeTrueOrFalse(data)){
			this.defaultTracking = this.getBoolean(data);
			return true;
		}else{
			return false;
		}
	}

	public boolean setTimeDelay(String data){
		if (this.isTypeIntValue(data)){
			this.timeDelay = this.getIntValue(data);
			return true;
		}else{
			// An invalid value keeps any earlier one and only a field still at 0 takes the
			// default, so a fresh manager given "abc" gets 1, and a valid "0" followed by "abc"
			// also ends at 1. The other numeric setters follow this with their own defaults.
			if (timeDelay == 0){
				timeDelay = 1;
			}
			return false;
		}
	}
	
	public boolean setRelogDelay(String data){
		if (this.isTypeIntValue(data)){
			this.relogDelay = this.getIntValue(data);
			return true;
		}else{
			if (relogDelay == 0){
				relogDelay = 4;
			}
			return false;
		}
	}
	
	public boolean setRemoveDelay(String data){
		if (this.isTypeLongValue(data)){
			this.removeDelay = this.getLongValue(data);
			return true;
		}else{
			if (removeDelay == 0){
				removeDelay = 30;
			}
			return false;
		}
	}
	
	public boolean setRelogBlocks(String data){
		if (this.isTypeIntValue(data)){
			this.relogBlocks = this.getIntValue(data);
			return true;
		}else{
			if (relogBlocks == 0){
				relogBlocks = 5;
			}
			return false;
		}
	}
	
	public boolean setPlayerCount(String data){
		if (this.isTypeIntValue(data)){
			this.playerCount = this.getIntValue(data);
			return true;
		}else{
			if (playerCount == 0){
				playerCount = 4;
			}
			return false;
		}
	}
	
	public boolean setBackUpRunner(String data){
		if (this.isTypeIntValue(data)){
			this.backUpRunner = this.getIntValue(data);
			return true;
		}else{
			if (backUpRunner == 0){
				backUpRunner = 5;
			}
			return false;
		}
	}
	
	public List<TrackingPoint> getAllTrackingPoints(){
		// The copy keeps the same point objects; clearing afterwards means a second call returns
		// an empty list.
		List<TrackingPoint> nPoints = new ArrayList<TrackingPoint>(tPoints);		
		tPoints.clear();		
		return nPoints;
	}
	
	public boolean getDefaultTracking() {
		return defaultTracking;
	}

	public boolean getDynmap() {
		return dynmap;
	}
	
	public int getTimeDelay() {
		return timeDelay;
	}

	public long getRemoveDelay() {
		return removeDelay;
	}

	public int getRelogDelay() {
		return relogDelay;
	}

	public int getRelogBlocks() {
		return relogBlocks;
	}

	public int getPlayerCount() {
		return playerCount;
	}

	public int getBackUpRunner() {
		return backUpRunner;
	}

}
