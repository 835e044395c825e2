/*
 * Edits the configuration file. Each public method parses it with DOCTYPE declarations refused,
 * changes the DOM, and serialises it back over the same file. A tracking point is a TrackerID
 * element with an id attribute and the children Owner, Name, Location, Distance, World and
 * UUIDData. UUIDData holds the data array joined with commas. Adding numbers a new point by the
 * count of TrackerIDs, and renumbering assigns 1..n by document order, so callers renumber after a
 * removal. Without that, the next add can repeat an id. Exceptions are caught, printed and turned
 * into false or no change.
 */
package io.github.DrareZo.XMLFileSystem;

import java.io.File;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class XMLFileEditorAbstract {
	
	public boolean addNewTrackingPointToXML(File file,String owner,String name,String location,String distance,String world,String[] data,String attribute){
		DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
		StringBuilder trackerData = new StringBuilder();
		
		// A null or empty data array leaves UUIDData as empty text.
		if (data != null){
			// Joins with commas and no trailing comma: {"a","b","c"} becomes "a,b,c".
			for(int i = 0; i < data.length; i++) {
				if(i != (data.length -1)){
					trackerData.append(data[i]+",");
				}else{
					trackerData.append(data[i]);
				}
			}
		}
		try{
	    	// Refuse DOCTYPE declarations so no external entities are resolved
	    	documentBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
	    	DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
	    	Document document = documentBuilder.parse(file);
	    	
	    	Element baseElement = (Element)document.getElementsByTagName("PluginData").item(0);
	    	Element rootElement = document.getDocumentElement();
			
	    	// getElementsByTagName returns a live list. It already counts the element appended to
	    	// the root just below, when getLength is read afterwards.
	    	NodeList nList = document.getElementsByTagName("TrackerID");
			Element trackerID = document.createElement("TrackerID");
			rootElement.appendChild(trackerID);
			
			Attr attr = document.createAttribute("id");
			// With two points already stored, the new element makes the count 3, so the id is "3".
			// An empty file therefore starts at 1, which matches the numbering from
			// updateTrackingPointIDs.
			attr.setValue(nList.getLength() + "");
			trackerID.setAttributeNode(attr);
			
			Element ownerElement = document.createElement("Owner");
			ownerElement.appendChild(document.createTextNode(owner));
			trackerID.appendChild(ownerElement);
			
			Element nameElement = document.createElement("Name");
			nameElement.appendChild(document.createTextNode(name));
			trackerID.appendChild(nameElement);
			
			Element locationElement = document.createElement("Location");
			locationElement.appendChild(document.createTextNode(location));
			trackerID.appendChild(locationElement);
			
			Element distanceElement = document.createElement("Distance");
			distanceElement.appendChild(document.createTextNode(distance));
			trackerID.appendChild(distanceElement);
			
			Element worldElement = document.createElement("World");
			worldElement.appendChild(document.createTextNode(world));
			trackerID.appendChild(worldElement);
			
			Element uuidElement = document.createElement("UUIDData");
			uuidElement.appendChild(document.createTextNode(trackerData.toString()));
			trackerID.appendChild(uuidElement);
			
			// A node has only one parent, so this moves the TrackerID from the root into
			// PluginData. If there is no PluginData, baseElement is null, and the exception makes
			// the method return false.
			baseElement.appendChild(trackerID);
	    	
	    	DOMSource source = new DOMSource(document);
	        TransformerFactory transformerFactory = TransformerFactory.newInstance();
	        Transformer transformer = transformerFactory.newTransformer();
	        StreamResult result = new StreamResult(file);
	        
	        transformer.transform(source, result);
	        return true;
        }catch (Exception e) {
        	System.out.println("[CraftWanderer error] [CraftXMLConfigFile] There was an error adding data to the XML file needed for this plugin.");
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * data must not be null: the join runs outside the try, so a null array throws to the caller
	 * instead of returning false.
	 */
	public boolean updateTrackingPoint(File file,int trackerID,String[] data){
		boolean processResult = false;
		StringBuilder trackerData = new StringBuilder();
		
		for(int i = 0; i < data.length; i++) {
			if(i != (data.length -1)){
				trackerData.append(data[i]+",");
			}else{
				trackerData.append(data[i]);
			}
		}
		
		try{
	    	DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		    dbf.setValidating(false);
		    dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
	    	DocumentBuilder documentBuilder = dbf.newDocumentBuilder();
	    	Document document = documentBuilder.parse(file);
	    	// The count is taken once. Re-fetching the list by index is fine here because nothing
	    	// is added or removed in the loop.
	    	int size = document.getElementsByTagName("TrackerID").getLength();
	    	
	    	for (int i = 0; i < size; i++){
	    		Element element = (Element)document.getElementsByTagName("TrackerID").item(i);
	    		if (element.hasAttribute("id")){
	    			// The ids are compared as text, so the stored value must be exactly the
	    			// decimal form, for example "3", not "03".
	    			if(element.getAttribute("id").equals(Integer.toString(trackerID))){
	    				 // Only the first UUIDData of the match changes. If it is missing, the
	    				 // null node throws, and the method returns false without writing.
	    				 Node nodeUUIDData = element.getElementsByTagName("UUIDData").item(0);
	    				 nodeUUIDData.setTextContent(trackerData.toString());
	    				 processResult = true;
	    				 // Only the first TrackerID with this id is updated. Any duplicates keep
	    				 // their old data.
	    				 break;
	    			}
	    		}
	    	}
	    	
	    	// The file is rewritten even when no id matched. The result is then false.
	    	DOMSource source = new DOMSource(document);
	        TransformerFactory transformerFactory = TransformerFactory.newInstance();
	        Transformer transformer = transformerFactory.newTransformer();
	        StreamResult result = new StreamResult(file);
	        transformer.transform(source, result);
	        return processResult;
        }catch (Exception e) {
        	System.out.println("[CraftWanderer error] [CraftXMLConfigFile] There was an error removing data from the XML file needed for this plugin.");
			e.printStackTrace();
			processResult = false;
		}
		return processResult;
	}
	
	/**
	 * Removes the first TrackerID whose id attribute equals trackerID. The remaining ids are left
	 * alone: removing id 2 from 1,2,3 leaves 1,3 until updateTrackingPointIDs is called.
	 */
	public boolean removeTrackingPoint(File file,int trackerID){
		boolean processResult = false;
		
		try{
	    	DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		    dbf.setValidating(false);
		    dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
	    	DocumentBuilder documentBuilder = dbf.newDocumentBuilder();
	    	Document document = documentBuilder.parse(file);
	    	int size = document.getElementsByTagName("TrackerID").getLength();
	    	
	    	for (int i = 0; i < size; i++){
	    		Element element = (Element)document.getElementsByTagName("TrackerID").item(i);
	    		if (element.hasAttribute("id")){
	    			if(element.getAttribute("id").equals(Integer.toString(trackerID))){
	    				 // The live list shrinks at once. The break right after keeps the loop
	    				 // from reading past the new end.
	    				 element.getParentNode().removeChild(element);
	    				 processResult = true;
	    				 break;
	    			}
	    		}
	    	}
	    	
	    	// Written back whether or not an element was removed, so a miss still rewrites the
	    	// file unchanged.
	    	DOMSource source = new DOMSource(document);
	        TransformerFactory transformerFactory = TransformerFactory.newInstance();
	        Transformer transformer = transformerFactory.newTransformer();
	        StreamResult result = new StreamResult(file);
	        transformer.transform(source, result);
	        return processResult;
        }catch (Exception e) {
        	System.out.println("[CraftWanderer error] [CraftXMLConfigFile] There was an error removing data from the XML file needed for this plugin.");
			e.printStackTrace();
			processResult = false;
		}
		return processResult;
	}
	
	/**
	 * Renumbers TrackerID elements 1..n in document order, using the loop position plus one. An
	 * element without an id attribute gets none but still uses up its position, so the next one is
	 * numbered as if it had one.
	 */
	public void updateTrackingPointIDs(File file){
		try{
	    	DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		    dbf.setValidating(false);
		    dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
	    	DocumentBuilder documentBuilder = dbf.newDocumentBuilder();
	    	Document document = documentBuilder.parse(file);
	    	int size = document.getElementsByTagName("TrackerID").getLength();
	    	
	    	for (int i = 0; i < size; i++){
	    		Element element = (Element)document.getElementsByTagName("TrackerID").item(i);
	    		if (element.hasAttribute("id")){
		    			NamedNodeMap attr = element.getAttributes();
		    			Node nodeAttr = attr.getNamedItem("id");
		    			// On an Attr node, setTextContent sets the attribute's value.
		    			nodeAttr.setTextContent(Integer.toString((i + 1)));
	    		}
	    	}
	    	
	    	DOMSource source = new DOMSource(document);
	        TransformerFactory transformerFactory = TransformerFactory.newInstance();
	        Transformer transformer = transformerFactory.newTransformer();
	        StreamResult result = new StreamResult(file);
	        transformer.transform(source, result);
        }catch (Exception e) {
        	System.out.println("[CraftWanderer error] [CraftXMLConfigFile] There was an error updating the XML file needed for this plugin.");
			e.printStackTrace();
		}
	}
	
	/**
	 * Sets attributeType to value on every elementType element that carries it, and returns true
	 * if at least one did and the file was written. On an exception no stack trace is printed and
	 * the result is false.
	 */
	public boolean editAttributeInXML(File file,String mainElement,String elementType, String attributeType, String value){
		boolean processResult = false;
		
		try{
	    	DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		    dbf.setValidating(false);
		    dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
	    	DocumentBuilder documentBuilder = dbf.newDocumentBuilder();
	    	Document document = documentBuilder.parse(file);
	    	
	    	// Only the count comes from inside the first mainElement. The loop below looks
	    	// elements up across the whole document. With the default layout, every Setting sits
	    	// in CWProfile, so the two agree. If mainElement is missing, this throws and the
	    	// result is false.
	    	Element subElement = (Element)document.getElementsByTagName(mainElement).item(0);
	    	int size = subElement.getElementsByTagName(elementType).getLength();
	    	
	    	for (int i = 0; i < size; i++){
	    		Element element = (Element)document.getElementsByTagName(elementType).item(i);
	    		if (element.hasAttribute(attributeType)){
		    			NamedNodeMap attr = element.getAttributes();
		    			Node nodeAttr = attr.getNamedItem(attributeType);
		    			// For example, editXMLTimeDelay("10") matches the Setting carrying
		    			// TimeDelay, sets it to "10", and returns true.
		    			nodeAttr.setTextContent(value);
		    			processResult = true;
	    		}
	    	}
	    	
	    	DOMSource source = new DOMSource(document);
	        TransformerFactory transformerFactory = TransformerFactory.newInstance();
	        Transformer transformer = transformerFactory.newTransformer();
	        StreamResult result = new StreamResult(file);
	        // Written even if no element carried the attribute, in which case the result stays
	        // false.
	        transformer.transform(source, result);
        }catch (Exception e) {
        	System.out.println("[CraftWanderer error] [CraftXMLConfigFile] There was an error updating the XML file needed for this plugin.");
        	processResult = false;
		}
		return processResult;
	}
}
