/*
 * Builds a new configuration document in memory and writes it over the given file. The root
 * CWandererConfig holds four comments, a CWProfile and an empty PluginData. The CWProfile holds
 * eight Setting elements, each carrying a single attribute with its default value. FileSystem
 * calls this right after creating an empty file. Errors are printed rather than thrown.
 */
package io.github.DrareZo.XMLFileSystem;

import java.io.File;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class XMLDefaultFiles {
	
	public void cerateDefaultUserProfile(File filePath){
		try {
			DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
			DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
	 
			// root elements
			Document doc = docBuilder.newDocument();
			// The root name is only written here. The reader and editor find the profile and data
			// sections by tag name anywhere in the document.
			Element rootElement = doc.createElement("CWandererConfig");
			doc.appendChild(rootElement);
	 
			// Plugin Coments
			rootElement.appendChild(doc.createComment("Developer: SampleAuthor ."));
			rootElement.appendChild(doc.createComment("Version: 0.0.1"));
			rootElement.appendChild(doc.createComment("Email: By Bukkit."));
			rootElement.appendChild(doc.createComment("All I ask: If you see me on Minecraft give me some cake :D"));
			
			// Current Profile Element
			Element settings = doc.createElement("CWProfile");
			rootElement.appendChild(settings);
			
			// Plugin Settings
			Element value = doc.createElement("Setting");
			// Each setting gets its own Setting element with exactly one attribute. The reader and
			// editor identify a setting by which attribute it carries, so a second attribute on
			// the same element would hide one of them from the reader.
			settings.appendChild(value);
			Attr defaultTracking = doc.createAttribute("DefaultTracking");
			defaultTracking.setValue("true");
			value.setAttributeNode(defaultTracking);
			
			// Plugin Settings
			value = doc.createElement("Setting");
			settings.appendChild(value);
			Attr timeDelay = doc.createAttribute("TimeDelay");
			timeDelay.setValue("5");
			value.setAttributeNode(timeDelay);
			
			// Plugin Settings
			value = doc.createElement("Setting");
			settings.appendChild(value);
			Attr removeDelay = doc.createAttribute("RemoveDelay");
			removeDelay.setValue("7");
			value.setAttributeNode(removeDelay);
	
			// Plugin Settings
			value = doc.createElement("Setting");
			settings.appendChild(value);
			Attr rDelay = doc.createAttribute("RelogDelay");
			rDelay.setValue("60");
			value.setAttributeNode(rDelay);
			
			// Plugin Settings
			value = doc.createElement("Setting");
			settings.appendChild(value);
			Attr rBlocks = doc.createAttribute("RelogBlocks");
			rBlocks.setValue("5");
			value.setAttributeNode(rBlocks);
			
			// Plugin Settings
			value = doc.createElement("Setting");
			settings.appendChild(value);
			Attr pCount = doc.createAttribute("PlayerCount");
			pCount.setValue("3");
			value.setAttributeNode(pCount);
			
			// Plugin Settings
			value = doc.createElement("Setting");
			settings.appendChild(value);
			Attr backUp = doc.createAttribute("BackUpRunner");
			backUp.setValue("5");
			value.setAttributeNode(backUp);
			
			// Plugin Settings
			value = doc.createElement("Setting");
			settings.appendChild(value);
			Attr dynmap = doc.createAttribute("Dynmap");
			dynmap.setValue("false");
			value.setAttributeNode(dynmap);
			
			// Plugin Data Element
			Element data = doc.createElement("PluginData");
			// Left empty on purpose. New TrackerID elements are appended to the first PluginData
			// found in the document.
			rootElement.appendChild(data);
	 
			TransformerFactory transformerFactory = TransformerFactory.newInstance();
			Transformer transformer = transformerFactory.newTransformer();
			DOMSource source = new DOMSource(doc);
			StreamResult result = new StreamResult(filePath);
	 
			// The default Transformer writes the DOM as it is, with no indentation, replacing
			// whatever the file held.
			transformer.transform(source, result);
		}catch (ParserConfigurationException pce) {
			System.out.println("[CraftWanderer error] [XMLDefaultFiles] There was an error creating the XML file needed for this plugin.");
			pce.printStackTrace();
		}catch (TransformerException tfe) {
			tfe.printStackTrace();
		}
	}
}
