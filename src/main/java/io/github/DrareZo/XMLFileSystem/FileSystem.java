/*
 * Finds or creates the plugin's XML configuration file under the working directory and forwards
 * every read and edit to an XMLSystem. The constructor resolves the path, creates the folder and
 * file if needed, and writes a default profile into a new file. Every later call passes that same
 * File, held in the file field, down to the XMLSystem. None of these methods reopens or
 * re-resolves the path, so they depend on the constructor having run first.
 */
package io.github.DrareZo.XMLFileSystem;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class FileSystem {
	private String rspFileName = "CWandererConfig.xml";
	/**
	 * Starts and ends with a separator, so the working directory goes in front and the file name
	 * goes directly after.
	 */
	private String PathType;
	private String workingDir;
	private XMLSystem xmlConfig = new XMLSystem();
	private File file;
	
	public FileSystem(){
		this.configSetupDir();
	}
	
	/**
	 * With user.dir "/srv/mc" on Linux, the path becomes
	 * "/srv/mc/plugins/CWanderer/CWandererConfig.xml".
	 */
	private void configSetupDir() {
		workingDir = System.getProperty("user.dir");
		String your_os = System.getProperty("os.name").toLowerCase();
	
		// Any OS name that contains none of "win", "nix" or "nux", such as macOS, gets the same
		// separators as Linux.
		if(your_os.indexOf("win") >= 0) {
			PathType = "\\plugins\\CWanderer\\"; 
		} else if((your_os.indexOf("nix") >= 0 || your_os.indexOf("nux") >= 0)) {
			PathType =  "/plugins/CWanderer/"; 
		} else {
			PathType =  "/plugins/CWanderer/" ; 
		}
		
		try {
			String path = workingDir + PathType + rspFileName;
			String dir = workingDir + PathType;
			File dirFile = new File(dir);
			// The file is assigned before anything can throw, so after an IOException the later
			// calls still use this path.
			file = new File(path);
			// mkdir creates only the last folder, and its result is ignored, so a folder that
			// already exists causes no error.
			dirFile.mkdir();
	
			// createNewFile returns true only when the file did not exist, so the default profile
			// is written once and an existing configuration is kept as it is.
			if (file.createNewFile()) {
				xmlConfig.cerateDefaultUserProfile(file);
			} 
		}catch (IOException e) {
			System.out.println("[CraftWanderer] [CraftFileSystem Error] There was an error setting up the XML file needed for this plugin.");
			e.printStackTrace();
		} 
	}
	
	/**
	 * Returns the marker-delimited string list built by XMLFileReader. It is empty or cut short if
	 * reading failed.
	 */
	public List<String> readAllTrackingData(){
		return xmlConfig.readAllTrackingData(file);
	}
	
	public void addNewTrackingPoint(String owner,String name,String location,String distance,String world,String[] data){
		xmlConfig.addNewTrackingPoint(file,owner, name, location, distance, world, data);
	}
	
	public boolean updateTrackingPoint(int trackerID,String[] data){
		return xmlConfig.updateTrackingPoint(file, trackerID, data);
	}
	
	public boolean removeTrackingPoint(int trackerID){
		return xmlConfig.removeTrackingPoint(file, trackerID);
	}
	
	public void updateAllTrackingPointIDs(){
		xmlConfig.updateAllTrackingPointIDs(file);
	}
	
	public boolean editXMLDefaultTracking(String newValue){
		return xmlConfig.editXMLDefaultTracking(file, newValue);
	}
	
	public boolean editXMLTimeDelay(String newValue){
		return xmlConfig.editXMLTimeDelay(file, newValue);
	}
	
	public boolean editXMLRemoveDelay(String newValue){
		return xmlConfig.editXMLRemoveDelay(file, newValue);
	}
	
	public boolean editXMLRelogDelay(String newValue){
		return xmlConfig.editXMLRelogDelay(file, newValue);
	}
	
	public boolean editXMLRelogBlocks(String newValue){
		return xmlConfig.editXMLRelogBlocks(file, newValue);
	}
	
	public boolean editXMLPlayerCount(String newValue){
		return xmlConfig.editXMLPlayerCount(file, newValue);
	}
	
	public boolean editXMLBackUpRunner(String newValue){
		return xmlConfig.editXMLBackUpRunner(file, newValue);
	}
	
	public boolean editXMLDynmap(String newValue){
		return xmlConfig.editXMLDynmap(file, newValue);
	}
}
