/*
 * Parses lines of a profile file into a FileDataManager, with getDataFromLine setting the shared
 * controlTypes and dataType fields that every handler reads. Both public methods consume the given
 * list from the front and stop at profile_end; one returns a copy of the manager with settings and
 * points, the other returns only the points. The list passed in is shortened, and a list that ends
 * before profile_end makes remove(0) throw IndexOutOfBoundsException.
 */
package io.github.DrareZo.DataProcessor;

import io.github.DrareZo.PluginData.TrackingPoint;

import java.util.List;

public class ProcessFileData extends ProcessFileDataAbstract {
	private List<String> options;
	private FileDataManager dataManager = new FileDataManager();
	
	
	public DataManager processXMLProfileConfig(List<String> data) throws CloneNotSupportedException {
		options = data;
		sortXMLConfigData();
		return dataManager.clone();
	}
	
	public List<TrackingPoint> processLoadTPointData(List<String> data){
		options = data;
		sortXMLConfigData();
		return dataManager.getAllTrackingPoints();
	}
	
	private void sortXMLConfigData(){
		// The first line is expected to be a section marker; its text sets controlTypes, which the
		// branches below read.
		String data = getDataFromLine(options.remove(0));
		
		while(!controlTypes.equals(ControleDataTypes.PROFILE_END)){
			// Each section handler returns with controlTypes already set by the line that ended
			// it, so the loop dispatches on that line without reading again.
			switch(controlTypes){
				case SETTINGS:
					processSettingData();
					break;
				case PLUGIN_DATA:
					processPluginData();
					break;
				case PROFILE_END:
					break;
				case Unknown:
					data = getDataFromLine(options.remove(0));
				default:
					System.err.println("Default - " + data);
					break;					
			}			
		}
	}
	
	private void processSettingData(){
		// A key line such as "timedelay: 20" sets only dataType, so controlTypes stays SETTINGS
		// and "20" goes to the matching setter; a marker line ends the loop and is left for
		// sortXMLConfigData.
		while (controlTypes.equals(ControleDataTypes.SETTINGS)){			
			String data = getDataFromLine(options.remove(0));
			
			if (controlTypes.equals(ControleDataTypes.SETTINGS)){			
				switch(dataType){
					case DefaultTracking:
						dataManager.setDefaultTracking(data);
						break;
					case TimeDelay:
						dataManager.setTimeDelay(data);
						break;
					case RemoveDelay:
						dataManager.setRemoveDelay(data);
						break;
					case RelogDelay:
						dataManager.setRelogDelay(data);
						break;
					case RelogBlocks:
						dataManager.setRelogBlocks(data);
						break;
					case PlayerCount:
						dataManager.setPlayerCount(data);
						break;
					case BackUpRunner:
						dataManager.setBackUpRunner(data);
						break;
					case Dynmap:
						dataManager.setDynmap(data);
						dataManager.setBackUpRunner(data);
						break;
					case Unknown:
						data = getDataFromLine(options.remove(0));
					default:
						break;					
				}
			}			
		}		
	}
	
	/**
	 * The first line read is expected to be tracking_point. Key lines keep the loop in
	 * TRACKING_POINT, and an unknown or blank line is skipped.
	 */
	private void processPluginData(){
		String data = getDataFromLine(options.remove(0));
		
		while(controlTypes.equals(ControleDataTypes.TRACKING_POINT) || controlTypes.equals(ControleDataTypes.Unknown)){
			data = getDataFromLine(options.remove(0));

			if (controlTypes.equals(ControleDataTypes.TRACKING_POINT)){
				switch(dataType){
					case ID:
						dataManager.setID(data);
						break;
					case Owner:
						dataManager.setOwner(data);
						break;
					case Name:
						dataManager.setName(data);
						break;
					case Location:
						dataManager.setLocation(data);
						break;
					case Distance:
						dataManager.setDistance(data);
						break;
					case World:
						dataManager.setWorld(data);
						break;
					case UUIDData:
						// Skipping an empty value matters because "".split(",") yields one empty
						// string, which would add an empty entry.
						if (!data.equals("")){
							dataManager.setPointData(data);
						}
						break;
					case Unknown:
						data = getDataFromLine(options.remove(0));
						break;
					default:
						break;
				}				
			}
			
			switch(controlTypes){
				case TRACKING_POINT_END:
					dataManager.addTrackingPoint();
					// The line after a point end decides the next step: tracking_point or unknown
					// text keeps the loop going, while profile_end, settings or plugin_data ends
					// it.
					data = getDataFromLine(options.remove(0));
					break;
				// An unknown or blank line changes nothing, and the next key line counts again.
				case Unknown:
					controlTypes = ControleDataTypes.TRACKING_POINT;
					break;
				default:	
					break;				
			}
		}
	}

}
