/*
 * Parses one underscore-separated record of Key/value tokens into string fields for the line
 * number, UUID, distance, time and X/Z coordinates, and exposes them through getters; only the
 * line number can be changed afterwards.
 */
package io.github.DrareZo.PluginData;

public class TrackingLineData {

	private String lineNumber;
	private String uuidData;
	private String distance;
	private String time;
	private String locationX;
	private String locationZ;

	public TrackingLineData(String lineData) {

		// Each token is read as key/value. For example, "Line/3_X/10" sets lineNumber to "3" and
		// locationX to "10"; unknown keys are skipped, and absent keys leave their field null.
		String[] lineDatKeys = lineData.split("_");

		for (String data : lineDatKeys) {
			if (data.split("/")[0].equals("Line")) {
				this.lineNumber = data.split("/")[1];
			} else if (data.split("/")[0].equals("UUID")) {
				this.uuidData = data.split("/")[1];
			} else if (data.split("/")[0].equals("Distance")) {
				this.distance = data.split("/")[1];
			} else if (data.split("/")[0].equals("Time")) {
				this.time = data.split("/")[1];
			} else if (data.split("/")[0].equals("X")) {
				this.locationX = data.split("/")[1];
			} else if (data.split("/")[0].equals("Z")) {
				this.locationZ = data.split("/")[1];
			}
		}
		
	}

	public String getLineNumber() {
		return lineNumber;
	}

	public String getUuidData() {
		return uuidData;
	}

	public String getDistance() {
		return distance;
	}

	public String getTime() {
		return time;
	}

	public String getLocationX() {
		return locationX;
	}

	public String getLocationZ() {
		return locationZ;
	}

	public void setLineNumber(int line) {		
		lineNumber = Integer.toString(line);		
	}
	
}
