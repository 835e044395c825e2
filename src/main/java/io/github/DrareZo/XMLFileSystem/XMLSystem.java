/*
 * Routes each call to one of three helpers: a default-file writer, a reader and an editor. It
 * passes along the File it is given and keeps no path of its own, so the caller must supply the
 * same file each time. The eight editXML methods differ only in the attribute name passed to
 * editXMLPliginSetting. That name must match an attribute written by XMLDefaultFiles, or the edit
 * finds nothing and returns false.
 */
package io.github.DrareZo.XMLFileSystem;

import java.io.File;
import java.util.List;

public class XMLSystem {
	private XMLDefaultFiles defaultFiles = new XMLDefaultFiles();
	private XMLFileReader xmlReader = new XMLFileReader();
	private XMLFileEditor xmleEditor = new XMLFileEditor();
	
	public void cerateDefaultUserProfile(File file){
		defaultFiles.cerateDefaultUserProfile(file);
	}
	
	public List<String> readAllTrackingData(File file){
		return xmlReader.readAllXMLProfileInfo(file);
	}
	
	/**
	 * The editor's success flag is not returned, so a failed add is visible only in the printed
	 * error.
	 */
	public void addNewTrackingPoint(File file, String owner,String name,String location,String distance,String world,String[] data){
		xmleEditor.addNewXMLTrackingPoint(file, owner, name, location, distance, world, data);
	}
	
	public boolean updateTrackingPoint(File file,int trackerID,String[] data){
		return xmleEditor.updateXMLTrackingPoint(file, trackerID, data);
	}
	
	public boolean removeTrackingPoint(File file,int trackerID){
		return xmleEditor.removeXMLTrackingPoint(file, trackerID);
	}
	
	/**
	 * Call this after removeTrackingPoint so ids run 1..n again and the next add does not repeat
	 * one.
	 */
	public void updateAllTrackingPointIDs(File file){
		xmleEditor.updateAllXMLTrackingPointIDs(file);
	}
	
	/**
	 * Returns false if no Setting carries DefaultTracking or if the edit threw.
	 */
	public boolean editXMLDefaultTracking(File file,String newValue){
		return xmleEditor.editXMLPliginSetting(file, "DefaultTracking", newValue);
	}
	
	public boolean editXMLTimeDelay(File file,String newValue){
		return xmleEditor.editXMLPliginSetting(file, "TimeDelay", newValue);
	}
	
	public boolean editXMLRemoveDelay(File file,String newValue){
		return xmleEditor.editXMLPliginSetting(file, "RemoveDelay", newValue);
	}
	
	public boolean editXMLRelogDelay(File file,String newValue){
		return xmleEditor.editXMLPliginSetting(file, "RelogDelay", newValue);
	}
	
	public boolean editXMLRelogBlocks(File file,String newValue){
		return xmleEditor.editXMLPliginSetting(file, "RelogBlocks", newValue);
	}
	
	public boolean editXMLPlayerCount(File file,String newValue){
		return xmleEditor.editXMLPliginSetting(file, "PlayerCount", newValue);
	}
	
	public boolean editXMLBackUpRunner(File file,String newValue){
		return xmleEditor.editXMLPliginSetting(file, "BackUpRunner", newValue);
	}
	
	public boolean editXMLDynmap(File file,String newValue){
		return xmleEditor.editXMLPliginSetting(file, "Dynmap", newValue);
	}
}
