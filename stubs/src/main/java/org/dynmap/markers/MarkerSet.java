// Stand-in for the Dynmap API: only the members that CWanderer and the stand-in server call.
package org.dynmap.markers;

public interface MarkerSet {
	String getMarkerSetID();

	void setLayerPriority(int priority);

	/** A new marker, or null when a marker of that id exists in the set. */
	Marker createMarker(String id, String label, String world, double x, double y, double z, MarkerIcon icon, boolean persistent);

	/** A new circle, or null when a circle of that id exists in the set. */
	CircleMarker createCircleMarker(String id, String label, boolean markup, String world, double x, double y, double z, double xRadius, double zRadius, boolean persistent);

	void deleteMarkerSet();
}
