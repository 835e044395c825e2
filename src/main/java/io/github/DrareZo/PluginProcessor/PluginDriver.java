package io.github.DrareZo.PluginProcessor;

import io.github.DrareZo.DataProcessor.DataManager;
import io.github.DrareZo.DataProcessor.ProcessFileData;
import io.github.DrareZo.PluginData.SignObj;
import io.github.DrareZo.PluginData.TrackingLineData;
import io.github.DrareZo.PluginData.TrackingPoint;
import io.github.DrareZo.PluginTracker.TrackerControl;
import io.github.DrareZo.XMLFileSystem.FileSystem;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

/*
 * Super-visor class for the plugin. Handles data from data-manager,
 * file-system & tracker-controller.
 */

public class PluginDriver {

	private FileSystem fileSystem = new FileSystem();
	private ProcessFileData processFileData = new ProcessFileData();
	private DataManager dataManager;
	private TrackerControl tControl;
	private CWanderer plugin;
	private BukkitTask backUpTask;

	/**
	 * True exactly while backUpTask holds a scheduled, uncancelled task.
	 */
	private boolean isBackUpRunning = false;
	private boolean wasDataLodeSuccess = true;
	/**
	 * Milliseconds taken by the last sync. It stays -1 until the first sync, manual or scheduled,
	 * and the status output shows it as is.
	 */
	private long syncTime = -1;

	public PluginDriver(CWanderer plugin) {
		this.plugin = plugin;

		//Preform the load
		List<String> allFileData = fileSystem.readAllTrackingData();
		try {
			dataManager = processFileData.processXMLProfileConfig(allFileData);
			tControl = new TrackerControl(dataManager, plugin);
		} catch (CloneNotSupportedException e) {
			System.out.println("[CraftWanderer] [PluginDriver] Error: Processing all data from the XML file, this should not happen, unload the plugin.");
			wasDataLodeSuccess = false;
			e.printStackTrace();
		}

		// Must run after the load, because the timer period is read from dataManager.
		enableBackUp();

		// Check for dynmap
		if (dataManager.getDynmap()){
			// If Dynmap cannot be enabled on startup, the setting is turned off both in memory and
			// in the XML. That way the next load does not try it again.
			if ( tControl.enableDynmap() == false ){
				tControl.disableDynmap();
				dataManager.setDynmap("false");
				fileSystem.editXMLDynmap("false");
			}
		}
	}

	
	/*
	 * Handles the addition of a tracking point. It will check to make
	 * sure that a sign is at the clicked location.
	 * 
	 * The new point will then be processed and added to the program
	 * and to the file system.
	 */
	public boolean addTrackingPoint(PlayerInteractEvent event, String playerUUID, String name, String distance) {

		// Clicked block location data.
		Location loc = event.getClickedBlock().getLocation();
		SignObj sign = new SignObj(loc.getWorld().getName(), loc.getBlockX(),loc.getBlockY(), loc.getBlockZ());

		// Attempt to add the new tracking point.
		if (sign.getIsSignAtLocation()){
			// The "x,y,z" block-coordinate key must match the format built in
			// processRightClickSign(), or right-click lookups will not find the point.
			String location = loc.getBlockX()+","+loc.getBlockY()+","+loc.getBlockZ();
			if (addNewTrackingPoint(event, playerUUID, name, location, distance, loc.getWorld().getName())){
				// The sign is only rewritten once the point exists in both memory and file.
				sign.updateSignData(playerUUID, 0);
				return true;
			}
		} else {
			// Sign not found.
			event.getPlayer().sendMessage(ChatColor.RED + "Failed to add new tracking point, double check your sign!");
			return false;
		}


		return false;
	}


	/*
	 * Sends the new location data to the tracker controller, and 
	 * scans for double entries.
	 * 
	 * Also adds the new data to the file system.
	 */
	public synchronized boolean addNewTrackingPoint(PlayerInteractEvent event, String owner, String name, String location, String distance, String world){


		// A name ending in "n/a" means the player gave no name. The loop tries owner name plus a
		// counter until the tracker reports it unused. For example, if "Name_0" and "Name_1" are
		// taken, "Name_2" is chosen.
		if (name.endsWith("n/a")){
			//Player has not set name, use their name combined with a numeric value
			boolean nameTaken = true;
			int count = 0;
			while (nameTaken == true){
				name = getPlayerNameFromUUID(owner) + "_" + count;
				if (tControl.checkSignName(owner, name) == false)
					nameTaken = false;
				count++;
			}
		}

		// Still needed for names the player typed in. A generated name has already passed this
		// check.
		if (tControl.checkSignName(owner, name)){
			event.getPlayer().sendMessage(ChatColor.RED + "Tracking point, name " + name + " is already in use!");
			return false;
		}
		// The file is written only after the tracker accepts the point, so a rejected point never
		// reaches the XML.
		if (tControl.addNewTrackingPoint(owner, name, location, distance, world)){
			event.getPlayer().sendMessage(ChatColor.GREEN + "New tracking point added.");

			//Add to file System.
			fileSystem.addNewTrackingPoint(owner, name,location, distance, world, null);
			return true;
		} else {
			//Error occurred display error
			event.getPlayer().sendMessage(ChatColor.RED + "Failed to add new tracking point, use '/cw-sync' & retry");
			return false;
		}
	}

	
	/*
	 * Read all data from plugin's point id
	 */
	public boolean readDataFromPointById(CommandSender sender, int id){

		TrackingPoint point = tControl.getTrackingPointById(id);
		if (point != null){
			List<String> pointData = point.getTrackingPointData();

			// An existing point with no data still counts as found, so this returns true.
			if(pointData.size() == 0){
				sendPlayerMessage(sender,
						ChatColor.GREEN + "No data to display");
				return true;
			}

			sendPlayerMessage(sender,
					ChatColor.YELLOW + "----------- " + ChatColor.GRAY + "Tracking Point: "
							+ id + ChatColor.YELLOW + " -----------");

			for (String data : pointData){
				sendPlayerTrackingLine(sender, data);
			}

			return true;

		} else {
			//point not found..
			sendPlayerMessage(sender,
					ChatColor.RED + "This tracking point was not found, try to re-add the point!");
			return false;

		}
	}

	/*
	 * Read all data from plugin's point name
	 */
	public boolean readDataFromPointByName(CommandSender sender, String name){
		TrackingPoint point = tControl.getTrackingPointByName(name);
		if (point != null){
			List<String> pointData = point.getTrackingPointData();

			if(pointData.size() == 0){
				sendPlayerMessage(sender,
						ChatColor.GREEN + "No data to display");
				return true;
			}

			sendPlayerMessage(sender,
					ChatColor.YELLOW + "----------- " + ChatColor.GRAY + "Tracking Point: "
							+ name + ChatColor.YELLOW + " ---");

			for (String data : pointData){
				sendPlayerTrackingLine(sender, data);
			}

			return true;

		} else {
			//point not found..
			sendPlayerMessage(sender,
					ChatColor.RED + "This tracking point was not found, try to re-add the point!");
			return false;

		}

	}

	/*
	 * Checks to be sure that the point id is valid, and
	 * the UUID the the sender matches that of the point.
	 * 
	 * Re-adds the point to the active arrayList 
	 */
	public boolean addLostPointById(CommandSender sender, int id){
		// Always returns true, so the command is treated as handled whether or not the re-add
		// succeeded. The player learns the outcome only from the message.
		if (tControl.reAddLostPointByID(getUUIDFromSender(sender), id)){
			sendPlayerMessage(sender,
					ChatColor.GREEN + "Lost point with a id of " + id + " was re-added");
		} else {
			sendPlayerMessage(sender,
					ChatColor.RED + "Could not re-add the point " + id + " make sure the lost point id is correct!");
		}

		return true;
	}

	
	/*
	 * Checks to be sure that the point name is valid, and
	 * the UUID the the sender matches that of the point.
	 * 
	 * Re-adds the point to the active arrayList 
	 */
	public boolean addLostPointByName(CommandSender sender, String name){
		if (tControl.reAddLostPointByName(getUUIDFromSender(sender), name)){
			sendPlayerMessage(sender,
					ChatColor.GREEN + "Lost point with name of " + name + " was re-added");
		} else {
			sendPlayerMessage(sender,
					ChatColor.RED + "Could not re-add the point " + name + " make sure the lost point name is correct!");
		}

		return true;
	}

	/*
	 * Read all points data on right click of sign.
	 */
	public void processRightClickSign(PlayerInteractEvent event){

		Block block = event.getClickedBlock();
		if (block != null){
			// Same "x,y,z" key format as used when a point is added. Clicks on blocks without a
			// tracking point fall through silently.
			String location = block.getX()+","+block.getY()+","+block.getZ();
			TrackingPoint point = tControl.getTrackingPointByLocation(location, block.getWorld().getName());
			if (point != null){
				List<String> pointData = point.getTrackingPointData();

				// A point with no recorded data prints nothing on right-click, unlike the command
				// lookups, which report "No data to display".
				if(pointData.size() == 0){
					return;
				}

				sendPlayerMessage(event.getPlayer(),
						ChatColor.YELLOW + "----------- " + ChatColor.GRAY + "Tracking Point: "
								+ point.getID() + ChatColor.YELLOW + " -----------");

				for (String data : pointData){
					sendPlayerTrackingLine(event.getPlayer(), data);
				}

			}
			return;
		}
	}
	
	
	// [Attribute Editor]
	public boolean editRemoveDelay(CommandSender sender,String newValue){
		// The setter both validates and stores the value. Only on success is the tracker told to
		// reload settings, which must happen after the store so it picks up the new value. Only
		// then is the XML updated. Bad input leaves file and tracker untouched.
		if (dataManager.setRemoveDelay(newValue)){
			sendPlayerMessage(sender,
					ChatColor.GREEN + "Save data delay: " + ChatColor.WHITE + newValue + " day's.");
			tControl.reloadTrackerSettings();
			fileSystem.editXMLRemoveDelay(newValue);
			return true;
		} else {
			sendPlayerMessage(sender,
					ChatColor.RED + "Input Error: " + dataManager.getErrorCode());
		}
		return false;

	}

	public boolean editRelogDelay(CommandSender sender,String newValue){
		if (dataManager.setRelogDelay(newValue)){
			sendPlayerMessage(sender,
					ChatColor.GREEN + "Delay allow before re-logging: " + ChatColor.WHITE + newValue + " seconds.");
			tControl.reloadTrackerSettings();
			fileSystem.editXMLRelogDelay(newValue);
			return true;
		} else {
			sendPlayerMessage(sender,
					ChatColor.RED + "Input Error: " + dataManager.getErrorCode());
		}
		return false;

	}

	public boolean editRelogBlocks(CommandSender sender,String newValue){
		if (dataManager.setRelogBlocks(newValue)){
			sendPlayerMessage(sender,
					ChatColor.GREEN + "Allow distance for played re-log: " + ChatColor.WHITE + newValue + " blocks.");
			tControl.reloadTrackerSettings();
			fileSystem.editXMLRelogBlocks(newValue);
			return true;
		} else {
			sendPlayerMessage(sender,
					ChatColor.RED + "Input Error: " + dataManager.getErrorCode());
		}
		return false;

	}

	public boolean editPlayerCount(CommandSender sender,String newValue){
		if (dataManager.setPlayerCount(newValue)){
			sendPlayerMessage(sender,
					ChatColor.GREEN + "Allowed same player count on a tracting point: " + ChatColor.WHITE + newValue + " times.");
			tControl.reloadTrackerSettings();
			fileSystem.editXMLPlayerCount(newValue);
			return true;
		} else {
			sendPlayerMessage(sender,
					ChatColor.RED + "Input Error: " + dataManager.getErrorCode());
		}
		return false;

	}

	/*
	 * Changes the data in the tracker controller and data manager,
	 * which is then updated to the file system.
	 */
	public boolean editTimeDelay(CommandSender sender,String newValue){
		if (dataManager.setTimeDelay(newValue)){

			sendPlayerMessage(sender,
					ChatColor.GREEN + "Tracker has been updated to: " + ChatColor.WHITE + newValue + " seconds.");
			tControl.reloadTrackerSettings();
			fileSystem.editXMLTimeDelay(newValue);
			return true;

		} else {
			sendPlayerMessage(sender,
					ChatColor.RED + "Input Error: " + dataManager.getErrorCode());
		}
		return false;
	}

	/*
	 * Sets the timer for the back up runner to the set value
	 */
	public boolean editBackUpRunner(CommandSender sender,String newValue){
		if (dataManager.setBackUpRunner(newValue)){

			sendPlayerMessage(sender,
					ChatColor.GREEN + "Back up runner has been updated to: " + ChatColor.WHITE + newValue + " hours.");

			// No tracker reload is needed here. The new hours take effect only by restarting the
			// timer, which reads getBackUpRunner() again.
			fileSystem.editXMLBackUpRunner(newValue);
			//stop and re-start the back up runner
			reloadBackUpRunner();

			return true;
		} else {
			sendPlayerMessage(sender,
					ChatColor.RED + "Input Error: " + dataManager.getErrorCode());
		}
		return false;
	}

	/*
	 * Changes the state of the tracker in the tracker controller.
	 * Which is then updated to the data manger and file system.
	 */
	public boolean editTracker(CommandSender sender, String newValue){
		if (dataManager.setDefaultTracking(newValue)){

			//The app has changed string to Bool, now perform the tracker duty..
			if (dataManager.getDefaultTracking()){
				// enableTracker() returns false when the tracker is already running, and the file
				// is then left unchanged.
				if (tControl.enableTracker()){

					sendPlayerMessage(sender,
							ChatColor.GREEN + "Tracker has been enabled.");

					//Update the file system with new data...
					fileSystem.editXMLDefaultTracking("true");

					return true;
				} else {
					sendPlayerMessage(sender,
							ChatColor.RED + "Tracker is already enabled.");
				}
			} else {

				// disableTracker() returns false when the tracker was already off. The XML is
				// written only when the state actually changed.
				if (tControl.disableTracker()){

					sendPlayerMessage(sender,
							ChatColor.GREEN + "Tracker has been disable.");

					//Update the file system with new data...
					fileSystem.editXMLDefaultTracking("false");

					return true;
				} else {
					sendPlayerMessage(sender,
							ChatColor.RED + "Tracker is already disable.");
				}
			}
		} else {

			sendPlayerMessage(sender,
					ChatColor.RED + "Input Error: " + dataManager.getErrorCode());
		}

		return false;
	}

	/*
	 * Changes the state of the map in the tracker controller.
	 * Which is then updated to the data manger and file system.
	 */
	public boolean editDynmap(CommandSender sender, String newValue){
		if (dataManager.setDynmap(newValue)){

			//The app has changes string to bool, now to update the tracker....
			if (dataManager.getDynmap()){
				// Dynmap enabled, but can we use this..?
				if (tControl.canEnableDynmap()){
					if (tControl.enableDynmap()){

						sendPlayerMessage(sender,
								ChatColor.GREEN + "Dynmap has been enabled.");

						//Update the file system with new data...
						fileSystem.editXMLDynmap("true");

						return true;

					} else {
						sendPlayerMessage(sender,
								ChatColor.RED + "Dynmap is already enabled.");
					}
				} else {

					sendPlayerMessage(sender,
							ChatColor.RED + "Dynmap can't be enabled becaues: " + tControl.getDynmapError());

					// Reverts the in-memory value that setDynmap() just stored. The XML is not
					// touched, so the file keeps its previous value.
					dataManager.setDynmap("false");
				}
			} else {
				//Dynmap disabled
				if (tControl.disableDynmap()){

					sendPlayerMessage(sender,
							ChatColor.GREEN + "Dynmap has been disable.");

					//Update the file system with new data...
					fileSystem.editXMLDynmap("false");

					return true;
				} else {

					sendPlayerMessage(sender,
							ChatColor.RED + "Dynmap is already disable.");
				}
			}

		} else {

			sendPlayerMessage(sender,
					ChatColor.RED + "Input Error: " + dataManager.getErrorCode());
		}
		return false;
	}

	
	/*
	 * Tells whether the plugin managed to read its data on load.
	 */
	public boolean getWasDataLodeSuccess(){
		return wasDataLodeSuccess;
	}


	/*
	 * Used to sync the plugin's memory with the file-system and visa verse, so that the data is
	 * save and in-sync across the application.
	 * 
	 * This is done by redloading all data from the file system to the application, and save all 
	 * data from the memory to the file system.
	 * - And the alteration of IDs from memory to file system.
	 */
	public boolean syncFileSystemAndMemory(CommandSender sender){

		long beforeTime = System.currentTimeMillis();

		sendPlayerMessage(sender,ChatColor.GREEN + "Running sync process, please wait.");

		//Sync & update with memory
		syncDataWithFileSyatem();

		long afterTime = System.currentTimeMillis();

		// Wall-clock duration of the whole sync, shown in the plugin status.
		syncTime = (afterTime - beforeTime);

		sendPlayerMessage(sender,
				ChatColor.GREEN + "Sync process done in: " + ChatColor.WHITE + syncTime +"ms.");

		return true;
	}

	/*
	 * Used to re-run the back up runner when a configuration has
	 * been updated.
	 * 
	 * This should only be done when the tasking is running.
	 */
	public void reloadBackUpRunner(){
		// enableBackUp() refuses to schedule while isBackUpRunning is true, so the old task must
		// be cancelled first. When the runner is not running, nothing is started.
		if (isBackUpRunning == true){
			disableBackUp();
			enableBackUp();
		}
	}

	/*
	 * Enables the plugin's back up runner which will run a sync 
	 * between the file system and the memory.
	 */
	public boolean enableBackUp(){
		
		// The backup runner may have been running.
		if (isBackUpRunning == true)
			return false;
		
		// Initial delay of three minutes in ticks, then the configured hours converted to ticks.
		backUpTask = new BackUpRunner().runTaskTimer(plugin, 3*60*20, dataManager.getBackUpRunner()*60*60*20);
		isBackUpRunning = true;
		return true;

	}

	/*
	 * Disabled the plugin's back up runner so no sync can be done
	 * between the file system and the memory.
	 */
	public boolean disableBackUp(){

		// The backup runner may not have been running.
		if (isBackUpRunning == false)
			return false;
		
		backUpTask.cancel();
		isBackUpRunning = false;
		return true;

	}

	/*
	 * The sync process, this will disable the tracker so updating can be carried out
	 * on the live tracking points.
	 * 
	 * It will then remove all 'lost' tracking points from the memory and file system.
	 * 
	 * Now all points are updated on the file system from the memory, this is to ensure
	 * no new changes have been lost.
	 * 
	 * ...After that, now the new file system data is reloaded to the application so if
	 * a graceful shut down has been made a fresh start can happen on server load and up-time.. 
	 */
	public synchronized boolean syncDataWithFileSyatem(){

		boolean wasTracking = false;

		// disableTracker() returns true only when it actually stopped a running tracker. That
		// tells us whether to restart it at the end, so the tracker's state is the same before and
		// after a sync.
		if (tControl.disableTracker())
			wasTracking = true;

		//Remove all lost points from file & memory
		List<TrackingPoint> lostPoints = tControl.getNotFoundTrackingPoints();
		for (TrackingPoint point : lostPoints){
			// Lost points must be removed from the file by ID before removeNotFoundFromMemory(),
			// because after that call the tracker can no longer list them.
			fileSystem.removeTrackingPoint(point.getID());
		}
		tControl.removeNotFoundFromMemory();

		//Update file system for all points by id
		List<TrackingPoint> tPoints = tControl.getAllTrackingPoints();

		for (TrackingPoint point : tPoints){
			List<String> listData = point.getTrackingPointData();
			String[] pointData = listData.toArray(new String[listData.size()]);
			fileSystem.updateTrackingPoint(point.getID(), pointData);
		}

		//Update all tracking point ID's
		fileSystem.updateAllTrackingPointIDs();
		
		//File system is now and Memory in sync, reload from file system
		fileSystem.readAllTrackingData();
		// The in-memory points are replaced from the file after renumbering. Without this reload,
		// memory would keep IDs that no longer match the file.
		tPoints = processFileData.processLoadTPointData(fileSystem.readAllTrackingData());
		tControl.loadNewTrackingPoints(tPoints);
		
		if (wasTracking)
			tControl.enableTracker();
		
		return true;
	}

	/*
	 * Used to disable the plugin's runners and run a full sync, this can
	 * used when the application is disabled, or the file system is being
	 * reloaded.
	 */
	public void onReloadDisableAndSave(){

		// The backup timer is cancelled first so a scheduled sync cannot start after or during
		// this final sync.
		disableBackUp();
		tControl.disableTracker();
		// The tracker is already off at this point, so the sync sees disableTracker() return false
		// and leaves the tracker off afterwards. Swapping these two calls would let the sync
		// switch tracking back on during shutdown.
		syncDataWithFileSyatem();

	}

	/*
	 * Used to send the player a message,
	 * Wrapped inside a syncronized method
	 * as to not cause concurrent issues.
	 */
	public synchronized void sendPlayerMessage(CommandSender sender,
			String message){

		sender.sendMessage(message);
	}

	/*
	 * Used to send a player the contents of the given tracking line data.
	 * Wrapped inside a syncronized method as to not cause concurrent issues.
	 */
	public synchronized void sendPlayerTrackingLine(CommandSender sender,
			String line){

		TrackingLineData tLine = new TrackingLineData(line);
		
		//Convert Epoch time to a formatted date
		long dateInMillis = Long.parseLong(tLine.getTime()) * 1000;
		// Formatted in the server's default time zone, which is printed by the "z" field.
		DateFormat formatter = new SimpleDateFormat("MMM d, 'at' HH:mm:ss z");
		String dateFormatted = formatter.format(dateInMillis);
		String playerName = getPlayerNameFromUUID(
				tLine.getUuidData());

		sender.sendMessage(ChatColor.WHITE + ""  +
				tLine.getLineNumber() + ChatColor.GREEN + ") Name: " + ChatColor.WHITE + playerName +
				ChatColor.GREEN + " Dis: " + ChatColor.WHITE +  tLine.getDistance() +
				ChatColor.GREEN + " Time: " + ChatColor.WHITE + dateFormatted);

	}

	//Used to get a name of a player by UUID
	private String getPlayerNameFromUUID (String uuidString){

		// Throws IllegalArgumentException if the stored owner is not a valid UUID string.
		UUID pID = UUID.fromString(uuidString);

		// Online players are checked first, then the server's offline player record.
		Player player = Bukkit.getServer().getPlayer(pID);

		if (player != null){
			//Its an online player
			return player.getName();

		}

		OfflinePlayer offlinePlayer = Bukkit.getServer().getOfflinePlayer(pID);
		if (offlinePlayer != null){
			// Its an offline player return here
			return offlinePlayer.getName();
		}

		return "Not Found";
	}

	private String getUUIDFromSender(CommandSender sender){
		String uuid;
		try{
			// Senders that are not players, such as the console, fail the cast. Their sender name
			// is then used as the owner key in place of a UUID.
			Player player = (Player)sender;
			uuid = player.getUniqueId().toString();
		} catch (Exception e){
			uuid = sender.getName();
		}
		return uuid;
	}
	
	
	/*
	 * Used to player a players status, how many tracking points they are tracking. 
	 * And how many lost tracking points they have.
	 *  This is sent to the player in summarized form.
	 */
	public void printPlayerStatus(CommandSender sender){

		List<TrackingPoint> myPoints = tControl.getTrackingPointsForPlayer(getUUIDFromSender(sender));
		List<TrackingPoint> lostPoints = tControl.getLostTrackingPointsForPlayer(getUUIDFromSender(sender));

		sender.sendMessage(ChatColor.YELLOW + "----------- " + ChatColor.GRAY + " Player Status: " +
				ChatColor.YELLOW + " -----------");

		sender.sendMessage(ChatColor.GREEN + "Active Tracking Points: " + ChatColor.WHITE + myPoints.size() +
				ChatColor.GREEN + ".");

		sender.sendMessage(ChatColor.GREEN + "Lost Tracking Points: " + ChatColor.WHITE + lostPoints.size() +
				ChatColor.GREEN + ".");

		sender.sendMessage(ChatColor.GREEN + "Use: " + ChatColor.WHITE + "/cw-status active" +
				ChatColor.GREEN + " or " + ChatColor.WHITE + "/cw-status lost");
		sender.sendMessage(ChatColor.GREEN + "To list your active/lost tracking points!");

	}

	/*
	 * Used to send the sender all of the currently active tracking points
	 * they currently have. It will also send a short summary of each 
	 * tracking point.
	 */
	public void printPlayerPoints(CommandSender sender){

		List<TrackingPoint> myPoints = tControl.getTrackingPointsForPlayer(getUUIDFromSender(sender));

		if (myPoints.size() != 0){

			for (TrackingPoint point : myPoints){

				// The ID can change after any sync, because the file's IDs are renumbered and
				// reloaded. An ID read here may refer to a different point once a sync has run.
				sender.sendMessage(ChatColor.YELLOW + "----------- " + ChatColor.GRAY + " Temp Point ID: " + point.getID() +
						ChatColor.YELLOW + " -----------");

				sender.sendMessage(ChatColor.GREEN + "Name: " + ChatColor.WHITE + point.getName() +
						ChatColor.GREEN + ".");

				sender.sendMessage(ChatColor.GREEN + "World: " + ChatColor.WHITE + point.getWorld() +
						ChatColor.GREEN + ".");

				sender.sendMessage(ChatColor.GREEN + "Location: " + ChatColor.WHITE + point.getLocation() +
						ChatColor.GREEN + ".");

				sender.sendMessage(ChatColor.GREEN + "Tracking Distance: " + ChatColor.WHITE + point.getDistance() +
						ChatColor.GREEN + ".");

				sender.sendMessage(ChatColor.GREEN + "Current Data Size: " + ChatColor.WHITE + point.getDataSize() +
						ChatColor.GREEN + ".");


			}

			return;

		}

		sendPlayerMessage(sender,ChatColor.RED + "You don't have any active points listed");

	}

	/*
	 * Used to send the sender all of the currently lost tracking points
	 * they currently have. It will also send a short summary of each 
	 * lost tracking point.
	 * 
	 * The tracking will not be active on lost tracking points.
	 */
	public void printPlayerLostStatus(CommandSender sender){
		List<TrackingPoint> myPoints = tControl.getLostTrackingPointsForPlayer(getUUIDFromSender(sender));

		if (myPoints.size() != 0){

			for (TrackingPoint point : myPoints){

				sender.sendMessage(ChatColor.YELLOW + "----------- " + ChatColor.GRAY + " Temp Point ID: " + point.getID() +
						ChatColor.YELLOW + " -----------");

				sender.sendMessage(ChatColor.GREEN + "Name: " + ChatColor.WHITE + point.getName() +
						ChatColor.GREEN + ".");

				sender.sendMessage(ChatColor.GREEN + "World: " + ChatColor.WHITE + point.getWorld() +
						ChatColor.GREEN + ".");

				sender.sendMessage(ChatColor.GREEN + "Location: " + ChatColor.WHITE + point.getLocation() +
						ChatColor.GREEN + ".");

				sender.sendMessage(ChatColor.GREEN + "Tracking Distance: " + ChatColor.WHITE + point.getDistance() +
						ChatColor.GREEN + ".");

				sender.sendMessage(ChatColor.GREEN + "Current Data Size: " + ChatColor.WHITE + point.getDataSize() +
						ChatColor.GREEN + ".");

			}

			return;

		}

		sendPlayerMessage(sender,ChatColor.RED + "You don't have any lost points listed");
	}

	/*
	 * Sends the sender all of the plugin's current status information,
	 * this will consist of the plugins configuration, and the tracker
	 * controller status.
	 */
	public void printPluginStatus(CommandSender sender){

		sender.sendMessage(ChatColor.YELLOW + "----------- " + ChatColor.GRAY + "CWaunder Plugin Status: "
				+ ChatColor.YELLOW + "----");

		sender.sendMessage(
				ChatColor.GREEN + "Default Tracking: "
						+ ChatColor.WHITE + dataManager.getDefaultTracking()
						+ ChatColor.GREEN + ", Time Delay: "
						+ ChatColor.WHITE + dataManager.getTimeDelay() + " seconds" + ChatColor.GREEN + "."
				);

		sender.sendMessage(
				ChatColor.RED + "->" + ChatColor.GREEN + " Delay Change: "
						+ ChatColor.WHITE + tControl.getTimeDelay() + " seconds" + ChatColor.GREEN + ", Max Execute Time: "
						+ ChatColor.WHITE + tControl.getExeAllowedTime() + "ms"+ ChatColor.GREEN + "."
				);

		sender.sendMessage(
				ChatColor.GREEN + "Backup Runner: "
						+ ChatColor.WHITE + isBackUpRunning
						+ ChatColor.GREEN + ", Backup Delay: "
						+ ChatColor.WHITE + dataManager.getBackUpRunner() + " hours" + ChatColor.GREEN + "."
				);

		sender.sendMessage(
				ChatColor.GREEN + "Tracking Points: "
						+ ChatColor.WHITE + tControl.getTrackingSize()
						+ ChatColor.GREEN + ", Lost Points: "
						+ ChatColor.WHITE + tControl.getLostSize() + ChatColor.GREEN + "."
				);

		sender.sendMessage(
				ChatColor.GREEN + "Remove Delay: " 
						+ ChatColor.WHITE + dataManager.getRemoveDelay() + " days" + ChatColor.GREEN + "."
				);

		sender.sendMessage(
				ChatColor.GREEN + "Relog Delay: "
						+ ChatColor.WHITE + dataManager.getRelogDelay()+ " seconds" + ChatColor.GREEN + "."
				);
		sender.sendMessage(
				ChatColor.GREEN + "Allowed Blocks: "
						+ ChatColor.WHITE + dataManager.getRelogBlocks()+ " blocks" + ChatColor.GREEN + "."
				);

		sender.sendMessage(
				ChatColor.GREEN + "Player Count: "
						+ ChatColor.WHITE + dataManager.getPlayerCount()+ " players" + ChatColor.GREEN + "."
				);

		sender.sendMessage(
				ChatColor.GREEN + "Dynmap: "
						+ ChatColor.WHITE + dataManager.getDynmap() + ChatColor.GREEN + "."
				);

		sender.sendMessage(
				ChatColor.GREEN + "Plugin update time: "
						+ ChatColor.WHITE + tControl.getAverageUpdateTime()+ "ms" + ChatColor.GREEN + ""
						+ ", last sync time: "
						+ ChatColor.WHITE + syncTime+ "ms" + ChatColor.GREEN + "."
				);
	}

	/*
	Backup-Sync Operator class
	*/

	class BackUpRunner extends BukkitRunnable{

		@Override
		public void run() {

			long beforeTime = System.currentTimeMillis();

			// Uses the same synchronized sync as the manual command, so a scheduled run and a
			// command-triggered run never overlap.
			PluginDriver.this.syncDataWithFileSyatem();

			long afterTime = System.currentTimeMillis();

			// Recorded here as well, so the status output shows the most recent sync, whichever
			// way it was started.
			PluginDriver.this.syncTime = (afterTime - beforeTime);

		}

	}

}
