/*
 * Does the in-world work for one point at a time: it parses the "x,y,z" location, checks that the
 * sign is still there, gathers nearby players, merges them through RemoveObj and writes the result
 * back to the point and its sign. The returned boolean is what Tracker uses to decide whether a
 * point is lost.
 */
package io.github.DrareZo.PluginTracker;

import io.github.DrareZo.PluginData.PlayerObj;
import io.github.DrareZo.PluginData.RemoveObj;
import io.github.DrareZo.PluginData.SignObj;
import io.github.DrareZo.PluginData.TrackingPoint;

import java.util.List;

public class TrackerRunner
{
	/**
	 * Replaced on every upDataPointData call, so it only ever holds the last point's object.
	 */
	private PlayerObj playerObj;
	private RemoveObj removeObj;
	
	
	public TrackerRunner(long removeDelay, int relogDelay, int relogBlocks, int playerCount)
	{
		removeObj = new RemoveObj(removeDelay, relogDelay, relogBlocks, playerCount);
	}

	public boolean upDataPointData(TrackingPoint tPoint)
	{
		// The distance must be an integer string, or NumberFormatException is thrown; the location
		// needs three comma-separated numbers.
		playerObj = new PlayerObj(Integer.parseInt(tPoint.getDistance()), tPoint.getOwner());
		if (playerObj.areAnyPlayersOnline())
		{
			//Get the sign info
			String[] coordinates = tPoint.getLocation().split(",");
			double xLocation = Double.parseDouble(coordinates[0]);
			double yLocation = Double.parseDouble(coordinates[1]);
			double zLocation = Double.parseDouble(coordinates[2]);
			SignObj sign = new SignObj(tPoint.getWorld(), xLocation, yLocation, zLocation);
			//Check data and gather info
			if (sign.getIsSignAtLocation())
			{
				List<String> newTrackingData = playerObj.getPlayersForPoint(tPoint.getWorld(), xLocation, yLocation, zLocation);
				List<String> currentTrackingData = tPoint.getTrackingPointData();
				// Both steps run, in this order, on the single RemoveObj shared by every point
				// this runner handles.
				removeObj.processRemoveObj(newTrackingData, currentTrackingData);
				List<String> updatedData = removeObj.processAndUpDate();
				tPoint.setTrackingPointData(updatedData);
				sign.updateSignData(tPoint.getOwner(), tPoint.getDataSize());
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			// With nobody online the sign is not checked, so the point counts as found and its
			// data is left untouched.
			return true;
		}
		
	}
	
	/**
	 * No player check happens here; the result is just whether reAddLostSign succeeded.
	 */
	public boolean reAddInWorldSignObject(TrackingPoint tPoint)
	{
		//Get the sign info
		String[] coordinates = tPoint.getLocation().split(",");
		double xLocation = Double.parseDouble(coordinates[0]);
		double yLocation = Double.parseDouble(coordinates[1]);
		double zLocation = Double.parseDouble(coordinates[2]);
		SignObj sign = new SignObj(tPoint.getWorld(), xLocation, yLocation, zLocation);
		return sign.reAddLostSign();
	}
	
}
