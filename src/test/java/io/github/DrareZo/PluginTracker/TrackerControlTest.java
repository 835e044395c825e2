/*
 * Drives TrackerControl directly on a started server to check how ids are assigned. Once
 * clearNotFoundTrackingPoints drops a lost point, a new point must not take the id of a point that
 * is still active.
 */
package io.github.DrareZo.PluginTracker;

import static org.junit.Assert.assertEquals;

import io.github.DrareZo.ServerTestBase;
import io.github.DrareZo.DataProcessor.DataManager;

import org.junit.Test;

public class TrackerControlTest extends ServerTestBase {
	private static final String OWNER = "00000000-0000-0000-0000-000000000001";

	@Test
	public void aNewPointTakesNoIdInUseAfterTheLostListIsCleared() throws Exception {
		start();
		// Only 5 64 5 gets a sign, and Shed uses it. Home at 0,64,0 has no sign.
		run("join Alice world 50 64 50", "sign world 5 64 5");
		DataManager settings = new DataManager();
		settings.setDefaultTracking("false");
		settings.setTimeDelay("5");
		TrackerControl tracker = new TrackerControl(settings, null);
		tracker.addNewTrackingPoint(OWNER, "Home", "0,64,0", "10", "world");
		tracker.addNewTrackingPoint(OWNER, "Shed", "5,64,5", "10", "world");
		// Home has no sign, so it is lost, and then the lost list is cleared.
		tracker.updateTracker();
		tracker.clearNotFoundTrackingPoints();
		tracker.addNewTrackingPoint(OWNER, "Barn", "9,64,9", "10", "world");
		assertEquals("Shed", tracker.getTrackingPointById(2).getName());
		// Home (id 1) is cleared and Shed keeps id 2, so Barn gets 3 instead of reusing 2.
		assertEquals(3, tracker.getTrackingPointByName("Barn").getID());
	}
}
