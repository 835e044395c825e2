package io.github.DrareZo.DataProcessor;

/**
 * dataType and controlTypes persist between lines. Each line updates at most one of them, and the
 * other keeps its last value.
 */
public abstract class ProcessFileDataAbstract {
	protected ConfigDataTypes dataType;
	protected ControleDataTypes controlTypes;

	/**
	 * Splits at the first space and returns the rest of the line, so "name: My Point" yields
	 * "My Point". With nothing after the key the result is "". A leading space makes the first
	 * token empty, which counts as Unknown. Only the key is lowercased.
	 */
	protected String getDataFromLine(String line) {
		String data;
		String[] configLineData = line.split(" ", 2);

		try {
			data = configLineData[1];
		} catch (Exception e) {
			data = "";
		}

		getConfigType(configLineData[0].toLowerCase());
		return data;
	}

	/**
	 * The first match wins. Config keys set only dataType, and section markers set only
	 * controlTypes. Any other text sets controlTypes to Unknown, which ends the settings loop and
	 * is skipped by the tracking-point loop.
	 */
	protected void getConfigType(String configName) {
		if (configName.equals(ConfigDataTypes.DefaultTracking.toString())) {
			dataType = ConfigDataTypes.DefaultTracking;
		} else if (configName.equals(ConfigDataTypes.TimeDelay.toString())) {
			dataType = ConfigDataTypes.TimeDelay;
		} else if (configName.equals(ConfigDataTypes.RemoveDelay.toString())) {
			dataType = ConfigDataTypes.RemoveDelay;
		} else if (configName.equals(ConfigDataTypes.RelogDelay.toString())) {
			dataType = ConfigDataTypes.RelogDelay;
		} else if (configName.equals(ConfigDataTypes.RelogBlocks.toString())) {
			dataType = ConfigDataTypes.RelogBlocks;
		} else if (configName.equals(ConfigDataTypes.PlayerCount.toString())) {
			dataType = ConfigDataTypes.PlayerCount;
		} else if (configName.equals(ConfigDataTypes.BackUpRunner.toString())) {
			dataType = ConfigDataTypes.BackUpRunner;
		} else if (configName.equals(ConfigDataTypes.Dynmap.toString())) {
			dataType = ConfigDataTypes.Dynmap;
		} else if (configName.equals(ConfigDataTypes.ID.toString())) {
			dataType = ConfigDataTypes.ID;
		} else if (configName.equals(ConfigDataTypes.Owner.toString())) {
			dataType = ConfigDataTypes.Owner;
		} else if (configName.equals(ConfigDataTypes.Name.toString())) {
			dataType = ConfigDataTypes.Name;
		} else if (configName.equals(ConfigDataTypes.Location.toString())) {
			dataType = ConfigDataTypes.Location;
		} else if (configName.equals(ConfigDataTypes.Distance.toString())) {
			dataType = ConfigDataTypes.Distance;
		} else if (configName.equals(ConfigDataTypes.World.toString())) {
			dataType = ConfigDataTypes.World;
		} else if (configName.equals(ConfigDataTypes.UUIDData.toString())) {
			dataType = ConfigDataTypes.UUIDData;
		} else if (configName.equals(ControleDataTypes.SETTINGS.toString())) {
			controlTypes = ControleDataTypes.SETTINGS;
		} else if (configName
				.equals(ControleDataTypes.PLUGIN_DATA.toString())) {
			controlTypes = ControleDataTypes.PLUGIN_DATA;
		} else if (configName.equals(ControleDataTypes.TRACKING_POINT
				.toString())) {
			controlTypes = ControleDataTypes.TRACKING_POINT;
		} else if (configName.equals(ControleDataTypes.TRACKING_POINT_END
				.toString())) {
			controlTypes = ControleDataTypes.TRACKING_POINT_END;
		} else if (configName.equals(ControleDataTypes.PROFILE_END.toString())) {
			controlTypes = ControleDataTypes.PROFILE_END;
		} else {
			controlTypes = ControleDataTypes.Unknown;
		}
	}
	

}
