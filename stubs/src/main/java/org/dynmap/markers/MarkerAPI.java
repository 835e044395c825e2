// Stand-in for the Dynmap API: only the members that CWanderer and the stand-in server call.
package org.dynmap.markers;

import java.util.Set;

public interface MarkerAPI {
	/** A new set, or null when a set of that id exists. */
	MarkerSet createMarkerSet(String id, String label, Set<MarkerIcon> icons, boolean persistent);

	MarkerIcon getMarkerIcon(String id);
}
