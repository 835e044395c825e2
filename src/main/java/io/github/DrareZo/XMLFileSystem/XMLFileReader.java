/*
 * Flattens the configuration into a list of strings that callers parse by marker. The list holds
 * "SETTINGS", then a "Key: value" line for each recognised Setting, then "PLUGIN_DATA". Each
 * TrackerID follows as a block from "TRACKING_POINT" to "TRACKING_POINT_END", and "PROFILE_END"
 * comes last. Any exception stops the read and returns what was collected so far, so a missing
 * "PROFILE_END" marks a partial result.
 */
package io.github.DrareZo.XMLFileSystem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XMLFileReader {
	
	public List<String> readAllXMLProfileInfo(File file){
		List<String> pluginData = new ArrayList<String>();
		try {
			DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
			// Refuse DOCTYPE declarations so no external entities are resolved
			dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
			Document doc = dBuilder.parse(file);
	 
			// Merges adjacent text nodes and drops empty ones throughout the tree before any
			// values are read.
			doc.getDocumentElement().normalize();
	 
			// Without a CWProfile, rootElement is null and the list comes back empty, because
			// "SETTINGS" has not yet been added.
			Element rootElement = (Element)doc.getElementsByTagName("CWProfile").item(0);
			NodeList settingsList = rootElement.getElementsByTagName("Setting");
			
			pluginData.add("SETTINGS");
			
			// The lines follow the document order of the Setting elements, not the order of the
			// checks below.
			for (int i = 0; i < settingsList.getLength(); i++) {
				Node linstNode = settingsList.item(i);
				if (linstNode.getNodeType() == Node.ELEMENT_NODE) {
					Element lineElement = (Element) linstNode;
		                // The checks run in a fixed order, so an element with several known
		                // attributes reports only the first one that matches. An element with none
		                // of them goes to stderr and adds no line.
		                if (lineElement.hasAttribute("DefaultTracking")){
		                	pluginData.add("DefaultTracking: " + lineElement.getAttribute("DefaultTracking"));
		                }else if(lineElement.hasAttribute("TimeDelay")){
		                	pluginData.add("TimeDelay: " + lineElement.getAttribute("TimeDelay"));
		                }else if(lineElement.hasAttribute("RemoveDelay")){
		                	pluginData.add("RemoveDelay: " + lineElement.getAttribute("RemoveDelay"));
		                }else if(lineElement.hasAttribute("RelogDelay")){
		                	pluginData.add("RelogDelay: " + lineElement.getAttribute("RelogDelay"));
		                }else if(lineElement.hasAttribute("RelogBlocks")){
		                	pluginData.add("RelogBlocks: " + lineElement.getAttribute("RelogBlocks"));
		                }else if(lineElement.hasAttribute("PlayerCount")){
		                	pluginData.add("PlayerCount: " + lineElement.getAttribute("PlayerCount"));
		                }else if(lineElement.hasAttribute("BackUpRunner")){
		                	pluginData.add("BackUpRunner: " + lineElement.getAttribute("BackUpRunner"));
		                }else if(lineElement.hasAttribute("Dynmap")){
		                	pluginData.add("Dynmap: " + lineElement.getAttribute("Dynmap"));
		                }else{
		                	System.err.println("Server bid element with attribute not found.");
		                }
		        }
			}
			
			Element dataElement = (Element)doc.getElementsByTagName("PluginData").item(0);
			pluginData.add("PLUGIN_DATA");
			// Only TrackerIDs inside the first PluginData are listed.
			NodeList nList = dataElement.getElementsByTagName("TrackerID");
			
			for (int temp = 0; temp < nList.getLength(); temp++) {
				Node nNode = nList.item(temp);
				// Added before the type check. getElementsByTagName returns only elements, so each
				// block gets its seven lines.
				pluginData.add("TRACKING_POINT");
				
				if (nNode.getNodeType() == Node.ELEMENT_NODE) {
					Element trackData = (Element) nNode;
					// getAttribute gives an empty string when there is no id, producing the line
					// "ID: ".
					pluginData.add("ID: " + trackData.getAttribute("id"));
					// Each child is looked up by item(0). A missing child throws, so the list ends
					// inside an open TRACKING_POINT block.
					pluginData.add("Owner: " + trackData.getElementsByTagName("Owner").item(0).getTextContent());
					pluginData.add("Name: " + trackData.getElementsByTagName("Name").item(0).getTextContent());
					pluginData.add("Location: " + trackData.getElementsByTagName("Location").item(0).getTextContent());
					pluginData.add("Distance: " + trackData.getElementsByTagName("Distance").item(0).getTextContent());
					pluginData.add("World: " + trackData.getElementsByTagName("World").item(0).getTextContent());
					pluginData.add("UUIDData: " + trackData.getElementsByTagName("UUIDData").item(0).getTextContent());
				}
				pluginData.add("TRACKING_POINT_END");
			}
			pluginData.add("PROFILE_END");
		  } catch (Exception e) {
			System.out.println("[CraftWanderer error] [XMLFileReader] There was an error reading data from the XML file needed for this plugin.");
			e.printStackTrace();
		  }
		return pluginData;
	}
}
