// Stand-in for the Dynmap API: only the members that CWanderer and the stand-in server call.
package org.dynmap;

import org.dynmap.markers.MarkerAPI;

public interface DynmapAPI {
	MarkerAPI getMarkerAPI();
}
