// Stand-in for the Dynmap plug-in: keeps marker sets, markers and circle markers in memory and
// prints them on the console's "markers" line. It renders no map.
package standin;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.plugin.Plugin;
import org.dynmap.DynmapAPI;
import org.dynmap.markers.CircleMarker;
import org.dynmap.markers.Marker;
import org.dynmap.markers.MarkerAPI;
import org.dynmap.markers.MarkerIcon;
import org.dynmap.markers.MarkerSet;

/**
 * Keeps marker sets, and their markers and circles, in maps that keep insertion order; the one
 * object serves as plug-in, DynmapAPI and MarkerAPI, and print walks the maps for the console.
 * Persistence flags, allowed-icon sets, markup flags and styles are ignored, unlike Dynmap, which
 * saves persistent markers and keeps styles.
 */
public class StandInDynmap implements Plugin, DynmapAPI, MarkerAPI {
	private final Map<String, StandInMarkerSet> sets = new LinkedHashMap<String, StandInMarkerSet>();
	private final Map<String, MarkerIcon> icons = new HashMap<String, MarkerIcon>();
	private final Logger logger = Logger.getLogger("dynmap");

	public String getName() {
		return "dynmap";
	}

	public boolean isEnabled() {
		return true;
	}

	public Logger getLogger() {
		return logger;
	}

	public MarkerAPI getMarkerAPI() {
		return this;
	}

	public MarkerSet createMarkerSet(String id, String label, java.util.Set<MarkerIcon> allowedIcons, boolean persistent) {
		if (sets.containsKey(id)) {
			return null;
		}
		StandInMarkerSet set = new StandInMarkerSet(id, label);
		sets.put(id, set);
		return set;
	}

	/**
	 * An unknown id makes and keeps a new icon here, while Dynmap returns null for an id it has no
	 * icon for.
	 */
	public MarkerIcon getMarkerIcon(final String id) {
		MarkerIcon icon = icons.get(id);
		if (icon == null) {
			icon = new MarkerIcon() {
				public String getMarkerIconID() {
					return id;
				}
			};
			icons.put(id, icon);
		}
		return icon;
	}

	public void print(PrintStream out) {
		if (sets.isEmpty()) {
			out.println("No marker sets.");
		}
		for (StandInMarkerSet set : sets.values()) {
			out.println("set " + set.id + " \"" + set.label + "\"");
			for (StandInMarker marker : set.markers.values()) {
				out.println("  marker " + marker.id + " \"" + marker.label.replace("\n", "; ") + "\" icon "
						+ marker.icon.getMarkerIconID() + " " + marker.world + " " + marker.x + " " + marker.y + " " + marker.z);
			}
			for (StandInCircle circle : set.circles.values()) {
				out.println("  circle " + circle.id + " \"" + circle.label + "\" " + circle.world + " " + circle.x + " "
						+ circle.y + " " + circle.z + " radius " + circle.xRadius + " " + circle.zRadius);
			}
		}
	}

	class StandInMarkerSet implements MarkerSet {
		private final String id;
		private final String label;
		private final Map<String, StandInMarker> markers = new LinkedHashMap<String, StandInMarker>();
		private final Map<String, StandInCircle> circles = new LinkedHashMap<String, StandInCircle>();

		StandInMarkerSet(String id, String label) {
			this.id = id;
			this.label = label;
		}

		public String getMarkerSetID() {
			return id;
		}

		/** Nothing is drawn, so the layer order is not kept. */
		public void setLayerPriority(int layerPriority) {
		}

		public Marker createMarker(String markerId, String markerLabel, String world, double x, double y, double z, MarkerIcon icon, boolean persistent) {
			if (markers.containsKey(markerId)) {
				return null;
			}
			StandInMarker marker = new StandInMarker(this, markerId, markerLabel, icon);
			marker.setLocation(world, x, y, z);
			markers.put(markerId, marker);
			return marker;
		}

		public CircleMarker createCircleMarker(String markerId, String markerLabel, boolean markup, String world, double x, double y, double z, double xRadius, double zRadius, boolean persistent) {
			if (circles.containsKey(markerId)) {
				return null;
			}
			StandInCircle circle = new StandInCircle(this, markerId, markerLabel, world, x, y, z, xRadius, zRadius);
			circles.put(markerId, circle);
			return circle;
		}

		public void deleteMarkerSet() {
			sets.remove(id);
		}
	}

	static class StandInMarker implements Marker {
		private final StandInMarkerSet set;
		private final String id;
		private String label;
		private MarkerIcon icon;
		private String world;
		private double x;
		private double y;
		private double z;

		StandInMarker(StandInMarkerSet set, String id, String label, MarkerIcon icon) {
			this.set = set;
			this.id = id;
			this.label = label;
			this.icon = icon;
		}

		public void setLabel(String newLabel) {
			label = newLabel;
		}

		/**
		 * The markup flag is ignored here, so the label is kept as plain text.
		 */
		public void setLabel(String newLabel, boolean markup) {
			label = newLabel;
		}

		public void setMarkerIcon(MarkerIcon newIcon) {
			icon = newIcon;
		}

		public void setLocation(String newWorld, double newX, double newY, double newZ) {
			world = newWorld;
			x = newX;
			y = newY;
			z = newZ;
		}

		public void deleteMarker() {
			set.markers.remove(id);
		}
	}

	static class StandInCircle implements CircleMarker {
		private final StandInMarkerSet set;
		private final String id;
		private final String label;
		private final String world;
		private final double x;
		private final double y;
		private final double z;
		private final double xRadius;
		private final double zRadius;

		StandInCircle(StandInMarkerSet set, String id, String label, String world, double x, double y, double z, double xRadius, double zRadius) {
			this.set = set;
			this.id = id;
			this.label = label;
			this.world = world;
			this.x = x;
			this.y = y;
			this.z = z;
			this.xRadius = xRadius;
			this.zRadius = zRadius;
		}

		/**
		 * The fill and line styles are dropped and print shows none, while Dynmap keeps them for
		 * drawing the circle.
		 */
		public void setFillStyle(double opacity, int color) {
		}

		public void setLineStyle(int weight, double opacity, int color) {
		}

		public void deleteMarker() {
			set.circles.remove(id);
		}
	}
}
