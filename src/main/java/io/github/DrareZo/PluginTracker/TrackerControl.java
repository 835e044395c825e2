/*
 * Public face of Tracker that also runs the periodic update on the Bukkit scheduler. The
 * constructor reads runner settings and saved points from DataManager and starts the timer when
 * tracking is on by default. Each TrackerExecuter run times upDataAllPoints and, when a run is
 * slower or faster than its budget, changes timeDelay and restarts the timer through
 * updateDataValues.
 */
package io.github.DrareZo.PluginTracker;

import io.github.DrareZo.DataProcessor.DataManager;
import io.github.DrareZo.PluginData.TrackingPoint;
import io.github.DrareZo.PluginProcessor.CWanderer;

import java.util.List;

import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class TrackerControl extends Tracker
{
	private BukkitTask trackerRunner;
	private DataManager dataManager;
	private CWanderer plugin;
	
	private boolean isLogging = false;
	
	/**
	 * upDateAverage holds the duration in milliseconds of the last run, timeDelay the interval in
	 * seconds, exeAllowedTime the time budget in milliseconds, and calAverage how many runs must
	 * pass before the interval may shrink.
	 */
	private long upDateAverage = -1;
	private int timeDelay = -1;
	private long exeAllowedTime = -1;
	private int calAverage = -1;
	
	public TrackerControl(DataManager dataManager, CWanderer plugin)
	{
		super(dataManager.getRemoveDelay(), dataManager.getRelogDelay(), dataManager.getRelogBlocks(), dataManager.getPlayerCount());
		
		this.dataManager = dataManager;
		this.plugin = plugin;
		this.loadNewPoints(dataManager.getAllTrackingPoints());
		
		timeDelay = dataManager.getTimeDelay();
		// Integer division: a delay of 7 gives 8, and a delay of 0 throws ArithmeticException.
		calAverage = (60 / dataManager.getTimeDelay());
		
		if (dataManager.getDefaultTracking()) 
		{
			enableTracker();
		}
	}
	
	public boolean addNewTrackingPoint(String owner, String name, String location, String distance, String world)
	{
		return addNewPoint(owner, name, location, distance, world);
	}
	
	public boolean reAddLostPointByID(String playerName, int pointID)
	{
		return reAddLostTrackingPointByID(playerName, pointID);
	}
	
	public boolean reAddLostPointByName(String playerName, String name)
	{
		return reAddLostTrackingPointByName(playerName, name);
	}
	
	/**
	 * The timer is stopped while the runner is swapped and restarted only if it was running
	 * before, with the time delay taken from dataManager again. As in the constructor, a delay of
	 * 0 throws ArithmeticException, here before anything has changed.
	 */
	public void reloadTrackerSettings()
	{
		calAverage = (60 / dataManager.getTimeDelay());
		timeDelay = dataManager.getTimeDelay();
		boolean wasTracking = false;
		if (isLogging)
		{
			disableTracker();
			
			wasTracking = true;
		}
		reloadRunnerSettings(dataManager.getRemoveDelay(), dataManager.getRelogDelay(), dataManager.getRelogBlocks(), dataManager.getPlayerCount());
		if (wasTracking) 
		{
			enableTracker();
		}
	}
	
	public void updateTracker()
	{
		upDataAllPoints();
	}
	
	public void clearNotFoundTrackingPoints()
	{
		removeNotFoundTrackingPoints();
	}
	
	public boolean enableTracker()
	{
		if (isLogging)
		{
			return false;
		}
		else
		{
			TrackerExecuter tracker = new TrackerExecuter();
			// Timer values are in ticks, 20 per second; with timeDelay 10 the first run comes
			// after 100 ticks and the rest every 200, and with 5 the first comes after (5/2)*20 =
			// 40.
			trackerRunner = tracker.runTaskTimer(plugin, (timeDelay/2) * 20, timeDelay *20);
			isLogging = true; 
			return true;
		}
	}
	
	public boolean disableTracker()
	{
		if (!isLogging)
		{
			return false;
		}
		else
		{
			trackerRunner.cancel();
			isLogging = false;
			return true;
		}
	}
	
	public boolean checkSignName(String owner, String name)
	{
		return checkIsNameInUse(owner, name);
	}
	
	public TrackingPoint getTrackingPointByLocation(String location, String world)
	{
		return getPointByLocation(location, world);
	}
	
	public TrackingPoint getTrackingPointById(int id)
	{
		return getPointById(id);
	}
	
	public TrackingPoint getTrackingPointByName(String name)
	{
		return getPointByName(name);
	}
	
	public List<TrackingPoint> getAllTrackingPoints()
	{
		return getAllPoints();
	}
	
	public List<TrackingPoint> getNotFoundTrackingPoints()
	{
		return getNotFoundPoints();
	}
	
	public void removeNotFoundFromMemory()
	{
		removeNotFoundTrackingPoints();
	}
	
	public void loadNewTrackingPoints(List<TrackingPoint> tPoints)
	{
		loadNewPoints(tPoints);
	}
	
	public int getTrackingSize()
	{
		return getPointSize();
	}
	
	public int getLostSize()
	{
		return getLostPointSize();
	}
	
	public List<TrackingPoint> getTrackingPointsForPlayer(String player)
	{
		return getPointsForPlayer(player);
	}
	
	public List<TrackingPoint> getLostTrackingPointsForPlayer(String player)
	{
		return getLostPointsForPlayer(player);
	}
	
	/**
	 * This getter and the two below report -1 whenever the timer is stopped.
	 */
	public long getAverageUpdateTime()
	{
		if (isLogging)
		{
			return upDateAverage;
		}
		return -1;
	}
	
	public int getTimeDelay()
	{
		if (isLogging)
		{
			return timeDelay;
		}
		return -1;
	}
	
	public int getExeAllowedTime()
	{
		if (isLogging)
		{
			return (int) exeAllowedTime;
		}
		return -1;
	}
	
	class TrackerExecuter extends BukkitRunnable
	{
		private int count = -1;
		private long upDateTime;
		
		public TrackerExecuter()
		{
			// The budget is 10 ms per second of delay, so timeDelay 10 allows 100 ms.
			exeAllowedTime = timeDelay * 10;
		}
		
		@Override
		public void run()
		{
			count++;
			//Measure how long the tracker update takes
			long beforeTime = System.currentTimeMillis();
			updateTracker();
			long afterTime = System.currentTimeMillis();
			// upDateTime is reset right after being copied, so upDateAverage is the duration of
			// this run alone.
			upDateTime += (afterTime - beforeTime);
			upDateAverage = upDateTime;
			upDateTime = 0;
			
			// With timeDelay 10 (budget 100 ms), a 1500 ms run gives timeGap 15, so timeDelay
			// becomes 25; a 500 ms run gives 5, so it grows by 1.
			if (upDateAverage > exeAllowedTime)
			{
				long timeGap = upDateAverage / 100;
				count = 0;
				if (timeGap > 10)
				{
					timeDelay += timeGap;
				}
				else
				{
					timeDelay += 1;
				}
				updateDataValues();
			}
			else if (upDateAverage < exeAllowedTime && count > calAverage)
			{
				count = 0;
				long timeGap = (exeAllowedTime / 10) - (upDateAverage / 10);
				if (timeDelay > dataManager.getTimeDelay())
				{
					if (timeGap > 20)
					{
						timeDelay -= timeGap;
						if (timeDelay < dataManager.getTimeDelay())
						{
							timeDelay = dataManager.getTimeDelay(); 
						}
						updateDataValues();
					}
					else if (timeGap > 3)
					{
						timeDelay -= 1;
						updateDataValues();
					}
				}
			}
		}
		
		/**
		 * The restart cancels this task from inside its own run and schedules a new executer,
		 * which starts with count -1. Once timeDelay is above 60, calAverage becomes 0.
		 */
		private void updateDataValues()
		{
			exeAllowedTime = timeDelay * 10;
			disableTracker();
			enableTracker();
			
			calAverage = (60/timeDelay);
		}
	}
}
