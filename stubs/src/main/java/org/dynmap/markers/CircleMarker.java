// Stand-in for the Dynmap API: only the members that CWanderer and the stand-in server call.
package org.dynmap.markers;

public interface CircleMarker {
	void setFillStyle(double opacity, int color);

	void setLineStyle(int weight, double opacity, int color);

	void deleteMarker();
}
