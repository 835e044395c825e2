/*
 * Adapts XMLFileEditorAbstract to this plugin's layout: it fixes the element names and forwards
 * everything else unchanged.
 */
package io.github.DrareZo.XMLFileSystem;

import java.io.File;

public class XMLFileEditor extends XMLFileEditorAbstract{
	public boolean addNewXMLTrackingPoint(File file,String owner,String name,String location,String distance,String world,String[] data){
		return addNewTrackingPointToXML(file,owner, name, location, distance, world, data, "PluginData");
	}
	
	public boolean updateXMLTrackingPoint(File file,int trackerID,String[] data){
		return updateTrackingPoint(file,trackerID,data);
	}
	
	public boolean removeXMLTrackingPoint(File file,int trackerID){
		return removeTrackingPoint(file,trackerID);
	}
	
	public void updateAllXMLTrackingPointIDs(File file){
		updateTrackingPointIDs(file);
	}
	
	public boolean editXMLPliginSetting(File file,String type,String newValue){
		return editAttributeInXML(file, "CWProfile", "Setting", type, newValue);
	}
	
	/**
	 * Pairs trackerID[i] with data[i], so data needs at least as many rows as trackerID. Each pair
	 * re-parses and rewrites the file once, and the per-id results are dropped.
	 */
	public void updateXMLAllTrackingPoint(File file, int[] trackerID, String[][] data){
		for(int i = 0; i < trackerID.length; i++){
			updateTrackingPoint(file, trackerID[i], data[i]);
		}
	}
}
