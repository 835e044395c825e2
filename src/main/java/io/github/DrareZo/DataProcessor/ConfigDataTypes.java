/*
 * Names the keys of the config and tracking-point files; each constant's toString gives the
 * lowercase key, colon included, that getConfigType compares with a line's first token after
 * lowercasing it, so "TimeDelay: 5" matches TimeDelay.
 */
package io.github.DrareZo.DataProcessor;

public enum ConfigDataTypes {
	/**
	 * DefaultTracking through Dynmap are the keys read inside the settings section.
	 */
	DefaultTracking {
		@Override
		public String toString() {
			return "defaulttracking:";
		}
	}, 
	TimeDelay {
		@Override
		public String toString() {
			return "timedelay:";
		}
	}, 
	RemoveDelay {
		@Override
		public String toString() {
			return "removedelay:";
		}
	}, 
	RelogDelay {
		@Override
		public String toString() {
			return "relogdelay:";
		}
	}, 
	RelogBlocks {
		@Override
		public String toString() {
			return "relogblocks:";
		}
	}, 
	PlayerCount {
		@Override
		public String toString() {
			return "playercount:";
		}
	}, 
	BackUpRunner {
		@Override
		public String toString() {
			return "backuprunner:";
		}
	}, 
	Dynmap {
		@Override
		public String toString() {
			return "dynmap:";
		}
	},
	/**
	 * ID through UUIDData are the keys read inside a tracking_point block.
	 */
	ID {
		@Override
		public String toString() {
			return "id:";
		}
	},
	Owner {
		@Override
		public String toString() {
			return "owner:";
		}		
	},
	Name {
		@Override
		public String toString() {
			return "name:";
		}		
	},
	Location {
		@Override
		public String toString() {
			return "location:";
		}		
	},
	Distance {
		@Override
		public String toString() {
			return "distance:";
		}		
	},
	World {
		@Override
		public String toString() {
			return "world:";
		}		
	},
	UUIDData {
		@Override
		public String toString() {
			return "uuiddata:";
		}		
	},
	/**
	 * getConfigType never assigns this constant; an unmatched key changes controlTypes instead.
	 */
	Unknown {
		@Override
		public String toString() {
			return "unknown:";
		}		
	};
}
