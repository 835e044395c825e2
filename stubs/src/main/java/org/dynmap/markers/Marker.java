// Stand-in for the Dynmap API: only the members that CWanderer and the stand-in server call.
package org.dynmap.markers;

public interface Marker {
	void setLabel(String label);

	void setLabel(String label, boolean markup);

	void setMarkerIcon(MarkerIcon icon);

	void setLocation(String world, double x, double y, double z);

	void deleteMarker();
}
