/*
 * Keeps the tracking points in two lists, tracked and lost, and moves them between the two.
 * upDataAllPoints asks the current TrackerRunner about each tracked point and moves those it
 * reports missing into the lost list. The reAdd methods move a lost point back only when its sign
 * could be restored, and removeNotFoundTrackingPoints drops all lost points for good. Every Dynmap
 * call goes through the private helpers, which do nothing until enableDynmap has set dynEnabled.
 */
package io.github.DrareZo.PluginTracker;

import io.github.DrareZo.DynmapMarkers.DynmapCWaunderer;
import io.github.DrareZo.PluginData.TrackingPoint;

import java.util.ArrayList;
import java.util.List;

public class Tracker 
{
	private List<TrackingPoint> tPoints = new ArrayList<TrackingPoint>();
	private List<TrackingPoint> tPointsNotFound = new ArrayList<TrackingPoint>();
	private TrackerRunner runner;
	private DynmapCWaunderer dynCWaunderer = new DynmapCWaunderer();
	private boolean dynEnabled = false;
	
	protected Tracker(long removeDelay, int relogDelay, int relogBlocks, int playerCount)
	{
		runner = new TrackerRunner(removeDelay, relogDelay, relogBlocks, playerCount);
		// Runs once at construction; enableDynmap later proceeds only while getIsActivate reports
		// true.
		dynCWaunderer.checkAndLoadDynmap();
	}
	
	/**
	 * Only the runner is replaced, so the new one starts with a new RemoveObj while both point
	 * lists stay as they are.
	 */
	protected void reloadRunnerSettings(long removeDelay, int relogDelay, int relogBlocks, int playerCount)
	{
		runner = new TrackerRunner(removeDelay, relogDelay, relogBlocks, playerCount);
	}
	
	/**
	 * A point counts as a duplicate only when owner, name, location and world all match a tracked
	 * point; distance is not compared and the lost list is not searched here.
	 */
	protected boolean addNewPoint(String owner, String name, String location, String distance, String world)
	{
		for (TrackingPoint point : tPoints)
		{
			if (point.getOwner().equals(owner))
			{
				if (point.getName().equals(name))
				{
					if (point.getLocation().equals(location))
					{
						if (point.getWorld().equals(world))
						{
							return false;
						}
					}
				}
			}
		}
		// Ids count both lists plus one, and go above the highest id in use. With 3 tracked and 1
		// lost point, the new id is 5; after the lost list is cleared, ids 2 and 3 give 4.
		int newID = tPoints.size() + tPointsNotFound.size() + 1;
		for (TrackingPoint point : tPoints)
		{
			newID = Math.max(newID, point.getID() + 1);
		}
		for (TrackingPoint point : tPointsNotFound)
		{
			newID = Math.max(newID, point.getID() + 1);
		}
		tPoints.add(new TrackingPoint(newID, owner, name, location, distance, world));
		return true;
	}
	
	/**
	 * Searches tracked points only and returns the first match in list order, or null when none
	 * matches.
	 */
	protected TrackingPoint getPointByLocation(String location, String world)
	{
		for (TrackingPoint point : tPoints)
		{
			if (point.getLocation().equals(location))
			{
				if (point.getWorld().equals(world))
				{
					return point;
				}
			}
		}
		return null;
	}
	
	protected TrackingPoint getPointById(int id)
	{
		for (TrackingPoint point : tPoints)
		{
			if (point.getID() == id)
			{
				return point;
			}
		}
		return null;
	}
	
	/**
	 * Matches on name alone, whatever the owner, so when two owners use the same name the earlier
	 * point in the list is returned.
	 */
	protected TrackingPoint getPointByName(String name)
	{
		for (TrackingPoint point : tPoints)
		{
			if (point.getName().equals(name))
			{
				return point;
			}
		}
		return null;
	}
	
	protected List<TrackingPoint> getPointsForPlayer(String player)
	{
		List<TrackingPoint> myPoints = new ArrayList<TrackingPoint>();
		for (TrackingPoint point : tPoints)
		{
			if (point.getOwner().equals(player))
			{
				myPoints.add(point);
			}
		}
		return myPoints;
	}
	
	protected List<TrackingPoint> getLostPointsForPlayer(String player)
	{
		List<TrackingPoint> myPoints = new ArrayList<TrackingPoint>();
		for (TrackingPoint point : tPointsNotFound)
		{
			if (point.getOwner().equals(player))
			{
				myPoints.add(point);
			}
		}
		return myPoints;
	}
	
	/**
	 * Stops at the first lost point with this owner and id; if its sign cannot be restored it
	 * stays lost and false is returned. The removal inside the loop is followed at once by return,
	 * so the loop never goes on over the changed list.
	 */
	protected boolean reAddLostTrackingPointByID(String playerName, int pointID)
	{
		for (TrackingPoint point : tPointsNotFound)
		{
			if (point.getOwner().equals(playerName))
			{
				if (point.getID() == pointID)
				{
					if (runner.reAddInWorldSignObject(point))
					{
						tPoints.add(point);
						tPointsNotFound.remove(point);
						updateDynmap(point);
						return true;
					}
					else
					{
						return false;
					}
				}
			}
		}
		return false;
	}
	
	protected boolean reAddLostTrackingPointByName(String playerName, String name)
	{
		for (TrackingPoint point : tPointsNotFound)
		{
			if (point.getOwner().equals(playerName))
			{
				if (point.getName().equals(name))
				{
					if (runner.reAddInWorldSignObject(point))
					{
						tPoints.add(point);
						tPointsNotFound.remove(point);
						updateDynmap(point);
						return true;
					}
					else
					{
						return false;
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * Walks tPoints while removing from the copy upData, so the loop's own list is never changed.
	 * A point is moved to the lost list only when the runner returns false; with no players online
	 * it returns true, so the point stays tracked.
	 */
	protected synchronized void upDataAllPoints()
	{
		List<TrackingPoint> upData = new ArrayList<TrackingPoint>(tPoints);
		for (TrackingPoint point : tPoints)
		{
			if (runner.upDataPointData(point))
			{
				if (point.getHasDataChanged())
				{
					updateDynmap(point);	
				}
			}
			else
			{
				setForRemoveOnDynmap(point);
				tPointsNotFound.add(point);
				upData.remove(point);
			}
		}
		tPoints = upData;
	}
	
	/**
	 * Drops from the tracked list any point equal to a lost one, removes each lost point from the
	 * map before the lost list is cleared, then empties it.
	 */
	protected void removeNotFoundTrackingPoints()
	{
		List<TrackingPoint> upData = new ArrayList<TrackingPoint>(tPoints);
		for (TrackingPoint point : tPoints)
		{
			for (TrackingPoint lostPoint : tPointsNotFound)
			{
				if (point.equals(lostPoint))
				{
					upData.remove(point);
				}
			}
		}
		for (TrackingPoint lostPoint : tPointsNotFound)
		{
			removeOnDynmap(lostPoint);
		}
		tPointsNotFound.clear();
		tPoints = upData;
	}
	
	/**
	 * Unlike addNewPoint, this checks both the tracked and the lost list, so a lost point's name
	 * stays reserved for its owner until the lost list is cleared.
	 */
	boolean checkIsNameInUse(String owner, String name)
	{
		for (TrackingPoint point : tPoints)
		{
			if (point.getOwner().equals(owner))
			{
				if (point.getName().equals(name))
				{
					return true;
				}
			}
		}
		for (TrackingPoint point : tPointsNotFound)
		{
			if (point.getOwner().equals(owner))
			{
				if (point.getName().equals(name))
				{
					return true;
				}
			}
		}
		return false;
	}
	
	public boolean canEnableDynmap()
	{
		return dynCWaunderer.getIsActivate();
	}
	
	/**
	 * On success every tracked point is pushed to the map; lost points are not. It returns false
	 * when the map is already enabled or the wrapper is not active.
	 */
	public boolean enableDynmap()
	{
		if (dynEnabled)
		{
			return false;
		}
		else if (dynCWaunderer.getIsActivate())
		{
			dynEnabled = true;
			for (TrackingPoint point : tPoints)
			{
				updateDynmap(point);
			}
			return true;
		}
		else
		{
			return false;
		}
	}
	
	public boolean disableDynmap()
	{
		if (dynEnabled)
		{
			dynCWaunderer.disableDynmap();
			dynEnabled = false;
			return true;
		}
		else
		{
			return false;
		}
	}
	
	public String getDynmapError()
	{
		return dynCWaunderer.getErrorCode();
	}
	
	private void updateDynmap(TrackingPoint point)
	{
		if (dynEnabled)
		{
			dynCWaunderer.updateDynMap(point);
		}
	}
	
	private void setForRemoveOnDynmap(TrackingPoint point)
	{
		if (dynEnabled)
		{
			dynCWaunderer.setForRemove(point);
		}
	}
	
	private void removeOnDynmap(TrackingPoint point)
	{
		if (dynEnabled)
		{
			dynCWaunderer.removeTrackingPoint(point);
		}
	}
	
	/**
	 * Returns the live list, but upDataAllPoints and removeNotFoundTrackingPoints replace tPoints,
	 * so a reference held before them goes stale.
	 */
	protected List<TrackingPoint> getAllPoints()
	{
		return tPoints;
	}
	
	protected int getPointSize()
	{
		return tPoints.size();
	}
	
	protected List<TrackingPoint> getNotFoundPoints()
	{
		return tPointsNotFound;
	}
	
	protected int getLostPointSize()
	{
		return tPointsNotFound.size();
	}
	
	/**
	 * Copies the given list, so later changes to the caller's list do not reach the tracker; the
	 * lost list is left unchanged.
	 */
	public void loadNewPoints(List<TrackingPoint> tPoints)
	{
		this.tPoints = new ArrayList<TrackingPoint>(tPoints);
	}
	
}
