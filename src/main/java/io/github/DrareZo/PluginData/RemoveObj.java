/*
 * Merges freshly sampled tracking lines into a point's stored lines and renumbers them.
 * processRemoveObj must run first, because it parses both string lists and fixes sysTime, which
 * every later age check uses. processAndUpDate then applies the filters and returns the stored
 * lines as strings in line-number order. All ages are in seconds; the remove delay is given in
 * days and converted.
 */
package io.github.DrareZo.PluginData;

import java.util.ArrayList;
import java.util.List;

public class RemoveObj {
	
	private List<TrackingLineData> trackingData;
	private List<TrackingLineData> preNewData;
	
	/**
	 * Seconds per day.
	 */
	private long oneDaySec = 86400;
	private long removeDelay;
	private long sysTime;
	private long relogDelay;
	private int relogBlocks;
	private int playerCount;
	
	int pointCount = 0;
	
	public RemoveObj(long removeDelay, int relogDelay, int relogBlocks, int playerCount) {
		// For example, a removeDelay of 3 becomes 259200 seconds.
		this.removeDelay = removeDelay*oneDaySec;
		this.relogDelay = relogDelay;
		this.relogBlocks = relogBlocks;
		this.playerCount = playerCount;
	}
	
	public void processRemoveObj(List<String> newData, List<String> currentData) {
		trackingData = new ArrayList<TrackingLineData>();
		
		sysTime = System.currentTimeMillis()/1000;
		preNewData = new ArrayList<TrackingLineData>();
		
		for(String data: currentData) {
			trackingData.add(new TrackingLineData(data));
		}
		
		for(String data: newData) {
			preNewData.add(new TrackingLineData(data));
		}
	}
	
	//Methods to process the new data
	public List<String> processAndUpDate() {
		// Order matters: expire old entries, filter new ones by time and place, trim each player's
		// history, add the survivors, then rank. If no new entry survives a filter, the later
		// filters are skipped, but the entries that remain are still ranked, since an expired one
		// may have left a gap in the line numbers.
		processRemoveDelay();
		if(preNewData.size() != 0) processRelogDelay();
		if(preNewData.size() != 0) processRelogBlocks();
		if(preNewData.size() != 0) processPlayerCount();
		if(preNewData.size() != 0) processAddNewData();
		if(trackingData.size() != 0) processCalDistance();
		if(trackingData.size() != 0) processSameDistanceCal();
		return getTrackUpdatedData();
	}
	
	public void processRemoveDelay() {
		// Works on a copy because removing from the list being iterated would throw
		// ConcurrentModificationException.
		List<TrackingLineData> upData = new ArrayList<TrackingLineData>(trackingData);
		
		for(TrackingLineData data: trackingData) {
			long logtime = sysTime - Long.parseLong(data.getTime());
			// Strictly greater, so an entry exactly removeDelay seconds old is kept.
			if(logtime > removeDelay)
				upData.remove(data);
		}
		
		trackingData = upData;
	}
	
	public void processRelogDelay() {
		List<TrackingLineData> upData = new ArrayList<TrackingLineData>(preNewData);
		
		for(TrackingLineData dataCurrent: trackingData) {
			for(TrackingLineData dataNew: preNewData) {
				if(dataCurrent.getUuidData().equals(dataNew.getUuidData())) {
					long logtime = sysTime - Long.parseLong(dataCurrent.getTime());
					// A new entry is dropped if the same player has any stored entry younger than
					// relogDelay. For example, with relogDelay 600 a stored entry 300 seconds old
					// drops it.
					if(logtime < relogDelay)
						upData.remove(dataNew);
				}
			}
		}
		
		preNewData = upData;
	}
	
	public void processRelogBlocks() {
		List<TrackingLineData> upData = new ArrayList<TrackingLineData>(preNewData);
		
		for(TrackingLineData dataCurrent: trackingData) {
			for(TrackingLineData dataNew: preNewData) {
				if(dataCurrent.getUuidData().equals(dataNew.getUuidData())) {
					int newX = Integer.parseInt(dataNew.getLocationX());
					int newZ = Integer.parseInt(dataNew.getLocationZ());
					int curX = Integer.parseInt(dataCurrent.getLocationX());
					int curZ = Integer.parseInt(dataCurrent.getLocationZ());
				
					// Near means inside an open square of side 2*relogBlocks around a stored
					// position. With relogBlocks 5 and stored x 100, new x from 96 to 104 counts
					// as near, while 95 or 105 does not; Z must also be inside.
					if(newX > (curX - relogBlocks) && newX < (curX + relogBlocks) && newZ > (curZ - relogBlocks) && newZ < (curZ + relogBlocks))	    
						upData.remove(dataNew);
				}
			}
		}
		preNewData = upData;
	}
	
	/**
	 * Drops a player's oldest stored entries until fewer than playerCount remain, leaving room for
	 * the new one, or until none is left when playerCount is 0 or less.
	 */
	public void processPlayerCount() {
		for(TrackingLineData dataNew: preNewData) {
			pointCount = 0;
			TrackingLineData lastPoint = processCountObj(dataNew);
			
			// pointCount is the shared counter filled by processCountObj. With playerCount 3 and
			// three stored entries, the oldest is removed, leaving 2.
			while(pointCount >= playerCount && lastPoint != null) {
				pointCount = 0;
				trackingData.remove(lastPoint);
				lastPoint = processCountObj(dataNew);
			}
		}
	}
	
	/**
	 * Returns the player's oldest stored entry and counts that player's entries in pointCount; it
	 * returns null when the player has none.
	 */
	private TrackingLineData processCountObj(TrackingLineData dataNew) {
		TrackingLineData lastPoint = null;
		for(TrackingLineData dataCurrent: trackingData) {
			if(dataCurrent.getUuidData().equals(dataNew.getUuidData())) {
				pointCount++;
				if(lastPoint == null) {
					lastPoint = dataCurrent;
				} else {
					long lastPointTime = sysTime - Long.parseLong(lastPoint.getTime());
					long currentPointTime = sysTime - Long.parseLong(dataCurrent.getTime());
					// On equal ages the later entry in the list wins.
					if(lastPointTime <= currentPointTime)
						lastPoint = dataCurrent;
				}
			}
		}
		return lastPoint;
	}
	
	public void processAddNewData() {
		for(TrackingLineData dataNew: preNewData) {
			trackingData.add(dataNew);
		}
	}
	
	//Process Calculations
	public void processCalDistance() {
		for(TrackingLineData dataCurrent: trackingData) {
			// The line number is the count of other entries with a strictly smaller distance. For
			// example, distances 5, 8 and 8 give 0, 1 and 1; processSameDistanceCal then separates
			// the tie.
			int lineNumber = 0;
			for(TrackingLineData calData: trackingData) {
				if(!dataCurrent.equals(calData)) {
					int currentDis = Integer.parseInt(dataCurrent.getDistance());
					int calDis = Integer.parseInt(calData.getDistance());
					if(currentDis > calDis)
						lineNumber++;
				}
			}
			dataCurrent.setLineNumber(lineNumber);
		}
	}
	
	/**
	 * Same ranking, applied to the new entries alone, which feeds getPreUpdatedData.
	 */
	public void processPreCalDistance() {
		for(TrackingLineData dataCurrent: preNewData) {
			int lineNumber = 0;
			for(TrackingLineData calData: preNewData) {
				if(!dataCurrent.equals(calData)) {
					int currentDis = Integer.parseInt(dataCurrent.getDistance());
					int calDis = Integer.parseInt(calData.getDistance());
					if(currentDis > calDis)
						lineNumber++;
				}
			}
			dataCurrent.setLineNumber(lineNumber);
		}
	}
	
	/**
	 * Separates entries that share a line number, giving the newer one the lower number. For
	 * example, with A and B both at 1 and ages 100 and 50, A ends at 2 and B stays at 1. checkObj
	 * is changed during the pass, so later comparisons see the raised numbers.
	 */
	public void processSameDistanceCal() {
		for(TrackingLineData processObj: trackingData) {
			int lineCount = Integer.parseInt(processObj.getLineNumber());
			long objTime = sysTime - Long.parseLong(processObj.getTime());
			for(TrackingLineData checkObj: trackingData) {
				if(!processObj.equals(checkObj)) {
					if(processObj.getLineNumber().equals(checkObj.getLineNumber())) {
						long checkTime = sysTime - Long.parseLong(checkObj.getTime());
						if(objTime > checkTime) { 
							lineCount++;
						}
						else {
							int checkValue = Integer.parseInt(checkObj.getLineNumber())+1;
							checkObj.setLineNumber(checkValue);
						}
					}
				}
			}
			// lineCount started from the number this entry had when its inner loop began.
			processObj.setLineNumber(lineCount);
		}
	}
	
	//Output data
	public List<String> getPreUpdatedData() {
		// Same ordering as getTrackUpdatedData, over the new entries.
		List<String> updatedData = new ArrayList<String>();
		for(int i = 0; i < preNewData.size(); i++) {
			for(TrackingLineData dataCurrent: preNewData) {
				int lineNumber = Integer.parseInt(dataCurrent.getLineNumber());
				if(i == lineNumber)
					updatedData.add("Line/"+dataCurrent.getLineNumber()+"_UUID/"+dataCurrent.getUuidData()+"_Distance/"+dataCurrent.getDistance()+"_Time/"+dataCurrent.getTime()+"_X/"+dataCurrent.getLocationX()+"_Z/"+dataCurrent.getLocationZ());
			}
		}
		return updatedData;
	}
	
	public List<String> getTrackUpdatedData() {
		List<String> updatedData = new ArrayList<String>();
		// Emits entries in ascending line-number order for numbers 0 to size-1, with one scan per
		// number; entries sharing a number appear in list order.
		for(int i = 0; i < trackingData.size(); i++) {
			for(TrackingLineData dataCurrent: trackingData) {
				int lineNumber = Integer.parseInt(dataCurrent.getLineNumber());
				if(i == lineNumber)
					updatedData.add("Line/"+dataCurrent.getLineNumber()+"_UUID/"+dataCurrent.getUuidData()+"_Distance/"+dataCurrent.getDistance()+"_Time/"+dataCurrent.getTime()+"_X/"+dataCurrent.getLocationX()+"_Z/"+dataCurrent.getLocationZ());
			}
		}
		return updatedData;
	}
}
