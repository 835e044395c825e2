// Stand-in for the Dynmap API: only the members that CWanderer and the stand-in server call.
package org.dynmap.markers;

public interface MarkerIcon {
	String getMarkerIconID();
}
