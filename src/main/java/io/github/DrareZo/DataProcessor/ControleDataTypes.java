/*
 * Names the section markers of the file; toString gives the marker text, with no colon, that
 * getConfigType matches, and Unknown is set for any first token matching no key or marker.
 */
package io.github.DrareZo.DataProcessor;

public enum ControleDataTypes {
	SETTINGS {
		@Override
		public String toString() {
			return "settings";
		}
	},
	PLUGIN_DATA {
		@Override
		public String toString() {
			return "plugin_data";
		}
	},
	TRACKING_POINT {
		@Override
		public String toString() {
			return "tracking_point";
		}		
	},
	TRACKING_POINT_END {
		@Override
		public String toString() {
			return "tracking_point_end";
		}		
	},
	PROFILE_END {
		@Override
		public String toString() {
			return "profile_end";
		}		
	},
	Unknown {
		@Override
		public String toString() {
			return "unknown";
		}
	};
}
