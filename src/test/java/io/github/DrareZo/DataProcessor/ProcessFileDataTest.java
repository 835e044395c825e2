/*
 * Feeds ProcessFileData hand-built line lists in the shape XMLFileReader produces: a SETTINGS
 * section of "Key: value" lines, then a PLUGIN_DATA section of TRACKING_POINT blocks ended by
 * PROFILE_END. processXMLProfileConfig must fill a DataManager with both the settings and the
 * points, while processLoadTPointData must return only the points. Unknown keys and blank lines,
 * inside or between point blocks, must be skipped without stopping the read.
 */
package io.github.DrareZo.DataProcessor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import io.github.DrareZo.PluginData.TrackingPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The lines are those XMLFileReader makes of the XML file.
 */
public class ProcessFileDataTest {
	/**
	 * Holds two points. The first has two UUIDData entries joined by a comma, each built from
	 * Line/, UUID/, Distance/, Time/, X/ and Z/ fields separated by underscores. The second has an
	 * empty UUIDData and a world name that contains a space.
	 */
	private static final String[] POINTS = { "PLUGIN_DATA",
			"TRACKING_POINT", "ID: 1", "Owner: u-1", "Name: Home", "Location: 0,64,0", "Distance: 10", "World: world",
			"UUIDData: Line/0_UUID/u-2_Distance/5_Time/100_X/3_Z/4,Line/1_UUID/u-3_Distance/6_Time/100_X/6_Z/0", "TRACKING_POINT_END",
			"TRACKING_POINT", "ID: 2", "Owner: u-2", "Name: Shed", "Location: 5,64,5", "Distance: 4", "World: the nether", "UUIDData: ",
			"TRACKING_POINT_END", "PROFILE_END" };

	/**
	 * Puts the settings lines first and the points lines after them, in the order XMLFileReader
	 * gives them, in one list that can be changed.
	 */
	private static List<String> lines(String[] settings, String[] points) {
		List<String> lines = new ArrayList<String>(Arrays.asList(settings));
		lines.addAll(Arrays.asList(points));
		return lines;
	}

	@Test
	public void readsTheSettings() throws Exception {
		String[] settings = { "SETTINGS", "DefaultTracking: false", "TimeDelay: 9", "RemoveDelay: 3", "RelogDelay: 30", "RelogBlocks: 2",
				"PlayerCount: 7", "BackUpRunner: 4", "Dynmap: true" };
		// The points part holds only the PLUGIN_DATA and PROFILE_END markers, so no point is read
		// and the point list stays empty.
		DataManager data = new ProcessFileData().processXMLProfileConfig(lines(settings, new String[] { "PLUGIN_DATA", "PROFILE_END" }));
		assertFalse(data.getDefaultTracking());
		assertEquals(9, data.getTimeDelay());
		assertEquals(3, data.getRemoveDelay());
		assertEquals(30, data.getRelogDelay());
		assertEquals(2, data.getRelogBlocks());
		assertEquals(7, data.getPlayerCount());
		assertEquals(4, data.getBackUpRunner());
		assertTrue(data.getDynmap());
		assertTrue(data.getAllTrackingPoints().isEmpty());
	}

	@Test
	public void readsEachPointWithItsDataLines() throws Exception {
		ProcessFileData process = new ProcessFileData();
		List<TrackingPoint> points = process.processXMLProfileConfig(lines(new String[] { "SETTINGS", "TimeDelay: 5" }, POINTS)).getAllTrackingPoints();
		assertEquals(2, points.size());
		TrackingPoint home = points.get(0);
		assertEquals(1, home.getID());
		assertEquals("u-1", home.getOwner());
		assertEquals("Home", home.getName());
		assertEquals("0,64,0", home.getLocation());
		// Distance is kept as the string "10", not as a number.
		assertEquals("10", home.getDistance());
		assertEquals("world", home.getWorld());
		// The UUIDData value is split at its commas into one entry per logged line, in file order.
		assertEquals(Arrays.asList("Line/0_UUID/u-2_Distance/5_Time/100_X/3_Z/4", "Line/1_UUID/u-3_Distance/6_Time/100_X/6_Z/0"), home.getTrackingPointData());
		assertEquals(2, points.get(1).getID());
		assertEquals("the nether", points.get(1).getWorld());
		// An empty UUIDData value gives zero entries, not one empty entry.
		assertEquals(0, points.get(1).getDataSize());

		// A second read, as a sync does, gives the points again and only once.
		assertEquals(2, process.processLoadTPointData(lines(new String[] { "SETTINGS" }, POINTS)).size());
	}

	@Test
	public void anUnknownLineIsSkippedAndTheFileStillReadsToTheEnd() throws Exception {
		// Colour is not a known setting and comes after TimeDelay. The test checks that TimeDelay
		// still applies and that both points after the unknown line are still read.
		String[] settings = { "SETTINGS", "TimeDelay: 9", "Colour: blue" };
		DataManager data = new ProcessFileData().processXMLProfileConfig(lines(settings, POINTS));
		assertEquals(9, data.getTimeDelay());
		assertEquals(2, data.getAllTrackingPoints().size());
	}

	/**
	 * The timeout turns a read that never gets past an unknown or blank line into a test failure
	 * instead of a hang.
	 */
	@Test(timeout = 10000)
	public void unknownAndBlankLinesInAndBetweenPointsAreSkipped() throws Exception {
		// Point 1 has an unknown Colour line and a blank line among its fields, and a blank line
		// sits between the two points. Point 2 has only ID and Name and no UUIDData line.
		String[] points = { "PLUGIN_DATA", "TRACKING_POINT", "ID: 1", "Colour: blue", "Owner: u-1", "", "Name: Home", "UUIDData: ",
				"TRACKING_POINT_END", "", "TRACKING_POINT", "ID: 2", "Name: Shed", "TRACKING_POINT_END", "PROFILE_END" };
		List<TrackingPoint> read = new ProcessFileData().processLoadTPointData(lines(new String[] { "SETTINGS" }, points));
		assertEquals(2, read.size());
		assertEquals("u-1", read.get(0).getOwner());
		assertEquals("Home", read.get(0).getName());
		assertEquals("Shed", read.get(1).getName());
	}
}
