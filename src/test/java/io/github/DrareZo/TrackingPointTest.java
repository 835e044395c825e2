/*
 * Tests the life of a tracking point through player and console commands. /cw-add queues a request
 * that the next click on a free sign completes. The timer logs other players in range and updates
 * the count on the sign, and /cw-read and sign clicks show the log. A broken sign makes a point
 * lost until /cw-lost re-adds it, and /cw-sync drops lost points and renumbers ids. Dynmap
 * markers, the backup timer and saving on disable are checked too, through both printed output and
 * the XML file.
 */
package io.github.DrareZo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Tracking points, as players and the console drive them on the stand-in server.
 */
public class TrackingPointTest extends ServerTestBase {

	@Test
	public void addQueuesThePointUntilASignIsClicked() throws Exception {
		start();
		// The add waits for a click, so nothing is written to the file yet.
		String out = run("join Alice world 0 64 0", "sign world 0 64 0", "Alice: /cw-add 10 Home");
		assertHas(out, "[Alice] Alice right click the sign you want to add!");
		assertHasNot(xml(), "<Name>Home</Name>");

		out = run("click Alice 0 64 0", "lines world 0 64 0");
		// The sign is rewritten with a header, the owner's name, the player count and Click-Me.
		assertHas(out, "[Alice] New tracking point added.", "Sign: [CWaunder] | Alice | Player: 0 |  Click-Me ");
		assertHas(xml(), "<TrackerID id=\"1\"><Owner>", "<Name>Home</Name><Location>0,64,0</Location><Distance>10</Distance><World>world</World><UUIDData/>");
	}

	@Test
	public void addRefusesBlocksThatAreNoFreeSignAndBadDistances() throws Exception {
		start();
		// Clicking 5 64 5, where no sign was placed, fails the pending add.
		assertHas(run("join Alice world 0 64 0", "Alice: /cw-add 10 Home", "click Alice 5 64 5"),
				"[Alice] Failed to add new tracking point, double check your sign!");
		run("sign world 1 64 1", "Alice: /cw-add 10 Home", "click Alice 1 64 1");
		// A second point named Home is refused even though its sign is free.
		assertHas(run("sign world 2 64 2", "Alice: /cw-add 10 Home", "click Alice 2 64 2"),
				"[Alice] Tracking point, name Home is already in use!");
		// A distance of 0 and a distance that is not a number both print the positive-integer
		// usage.
		assertHas(run("Alice: /cw-add 0", "Alice: /cw-add ten"), "[Alice] Use: /cw-add 'Integer +number'");
		assertHas(run("Alice: /cw-add"), "[Alice] /cw-add Distance|Name");
		// Only the first Home reached the file: splitting on <TrackerID gives one more piece than
		// there are elements.
		assertEquals(1, xml().split("<TrackerID").length - 1);
	}

	@Test
	public void unnamedPointsTakeTheOwnersNameAndAFreeNumber() throws Exception {
		start();
		run("join Alice world 0 64 0", "sign world 1 64 1", "sign world 2 64 2");
		run("Alice: /cw-add 10", "click Alice 1 64 1", "Alice: /cw-add 10", "click Alice 2 64 2");
		// Points added without a name get the owner's name plus a number counting from 0, here
		// Alice_0 and then Alice_1.
		assertHas(run("Alice: /cw-status active"), "Name: Alice_0.", "Name: Alice_1.");
	}

	@Test
	public void timerLogsOtherPlayersInsideTheDistanceAndCountsThemOnTheSign() throws Exception {
		start();
		addHome();
		// Bob at (3, 4) is 5 blocks from Home and gets logged. Carol at (10, 0) is exactly at the
		// distance of 10 and is not logged. Alice, the owner, is not logged.
		run("join Bob world 3 64 4", "join Carol world 10 64 0", "tick 200");
		String out = run("Alice: /cw-read Home", "lines world 0 64 0");
		assertHas(out, "[Alice] 0) Name: Bob Dis: 5 Time: ", "Sign: [CWaunder] | Alice | Player: 1 |");
		assertHasNot(out, "Name: Carol", "Name: Alice");

		// Bob stays put: within the relog delay and blocks he is not logged again.
		assertHas(run("tick 400", "lines world 0 64 0"), "Player: 1 |");
	}

	@Test
	public void rightClickOnATrackedSignListsItsLog() throws Exception {
		start();
		addHome();
		// Before anyone is logged, the owner's click prints nothing at all.
		assertEquals("", run("click Alice 0 64 0"));
		run("join Bob world 3 64 4", "tick 200");
		// A player's click on a tracked sign lists its log, even when that player appears in it.
		assertHas(run("click Bob 0 64 0"), "[Bob] ----------- Tracking Point: 1 -----------", "[Bob] 0) Name: Bob Dis: 5");
	}

	@Test
	public void readFindsAPointByIdOrName() throws Exception {
		start();
		addHome();
		// Both lookup forms answer the same way while the log is empty.
		assertHas(run("Alice: /cw-read Home", "Alice: /cw-read ID 1"), "[Alice] No data to display");
		run("join Bob world 3 64 4", "tick 200");
		assertHas(run("Alice: /cw-read ID 1"), "Tracking Point: 1 -----------", "0) Name: Bob Dis: 5");
		// An unknown name and an unknown id print the same not-found message.
		assertHas(run("Alice: /cw-read Away", "Alice: /cw-read ID 7"), "This tracking point was not found");
		// Id 0 and a non-number id both fall to the usage line.
		assertHas(run("Alice: /cw-read ID 0", "Alice: /cw-read ID x"), "[Alice] Use: /cw-read ID PointID");
	}

	@Test
	public void aBrokenSignMakesThePointLostAndLostPutsItBack() throws Exception {
		start();
		addHome();
		run("sign world 5 64 5", "Alice: /cw-add 10 Shed", "click Alice 5 64 5");
		// Both signs are broken, and the timer run within 200 ticks marks both points lost.
		run("break world 0 64 0", "break world 5 64 5", "tick 200");
		assertHas(run("Alice: /cw-status lost"), "Name: Home.", "Name: Shed.");
		// /cw-read finds only active points, so the lost Home is not found.
		assertHas(run("Alice: /cw-read Home"), "This tracking point was not found");
		// A lost point's name stays taken.
		assertHas(run("sign world 9 64 9", "Alice: /cw-add 10 Home", "click Alice 9 64 9"), "name Home is already in use!");

		// Bob is not the owner, and his attempt to re-add Home fails.
		assertHas(run("join Bob world 50 64 50", "Bob: /cw-lost Home"), "[Bob] Could not re-add the point Home");
		// A re-added point's sign shows Wait For Sync in place of the player count.
		assertHas(run("Alice: /cw-lost Home", "lines world 0 64 0"), "[Alice] Lost point with name of Home was re-added", "Sign: [CWaunder] | Wait For Sync");
		assertHas(run("Alice: /cw-lost ID 2", "lines world 5 64 5"), "[Alice] Lost point with a id of 2 was re-added", "Sign: [CWaunder] | Wait For Sync");
		assertHas(run("Alice: /cw-status active"), "Name: Home.", "Name: Shed.");
		// A non-number id gives the /cw-lost usage.
		assertHas(run("Alice: /cw-lost ID x"), "[Alice] Use: /cw-lost 'PointID'");
	}

	@Test
	public void aNewPointCountsLostPointsInItsId() throws Exception {
		start();
		addHome();
		run("break world 0 64 0", "tick 200", "sign world 5 64 5", "Alice: /cw-add 10 Shed", "click Alice 5 64 5");
		// Home is lost but not removed, so Shed takes id 2 instead of reusing 1.
		assertHas(run("Alice: /cw-status active"), "Temp Point ID: 2 ");
	}

	@Test
	public void syncDropsLostPointsAndRenumbersIds() throws Exception {
		start();
		addHome();
		// Bob at 5 64 7 is 2 blocks from Shed, so the ticks below log him.
		run("sign world 5 64 5", "Alice: /cw-add 10 Shed", "click Alice 5 64 5", "join Bob world 5 64 7");
		run("break world 0 64 0", "tick 200");
		assertHas(run("/cw-sync"), "[CONSOLE] Running sync process, please wait.", "[CONSOLE] Sync process done in: ");
		String xml = xml();
		// After the sync, Home is gone and no id 2 remains: Shed moved from 2 to 1 and kept its
		// log.
		assertHasNot(xml, "<Name>Home</Name>", "id=\"2\"");
		assertHas(xml, "<TrackerID id=\"1\"><Owner>", "<Name>Shed</Name>", "_Distance/2_");
		// The log is readable under the new id, and the lost list is now empty.
		assertHas(run("Alice: /cw-read ID 1", "Alice: /cw-status lost"), "0) Name: Bob Dis: 2", "You don't have any lost points listed");
	}

	@Test
	public void backupTimerSyncsMemoryAndFile() throws Exception {
		start();
		addHome();
		run("join Bob world 3 64 4", "tick 200");
		// The timer's log is not yet in the file, which still has an empty UUIDData.
		assertHas(xml(), "<UUIDData/>");
		// The first backup runs three minutes (3600 ticks) after the start; 200 have passed.
		run("tick 3400");
		// The backup has written Bob's line, at distance 5, into the file.
		assertHas(xml(), "_Distance/5_");
		// Once the backup has run, the status no longer reports a last sync time of -1ms.
		assertHasNot(run("/cw-status plugin"), "last sync time: -1ms");
	}

	@Test
	public void dynmapDrawsPointsFlagsLostOnesAndDropsThemOnSync() throws Exception {
		start();
		addHome();
		run("/cw-track dynmap true", "join Bob world 3 64 4", "tick 200");
		// The markers show a set named after the owner, a walk icon at the point, a pin at each
		// logged player's X and Z, and a circle whose radius is the point's distance.
		String out = run("markers");
		assertHas(out, "set cwaunderer.1.set \"Tracking Set Alice\"", "marker cwaunderer.1.tracker \"(TrackingPoint) Home\" icon walk world 0.0 64.0 0.0",
				"marker cwaunderer.0.data \"Name: Bob; Distance: 5; Time: ", "icon pin world 3.0 64.0 4.0",
				"circle cwaunderer.1.tracker.area \"(TrackingPoint) Home\" world 0.0 64.0 0.0 radius 10.0 10.0");

		out = run("break world 0 64 0", "tick 200", "markers");
		// The lost point is relabelled with an exclamation icon, and its data markers and area
		// circle are removed.
		assertHas(out, "marker cwaunderer.1.tracker \"(TrackingPointRemoved!) Home\" icon exclamation");
		assertHasNot(out, "cwaunderer.0.data", "circle");

		// The sync removes the lost point, and with it the only marker set.
		assertHas(run("/cw-sync", "markers"), "No marker sets.");
	}

	@Test
	public void disableSavesTheLogAndTheNextStartReadsItBack() throws Exception {
		start();
		addHome();
		run("join Bob world 3 64 4", "tick 200");
		assertHas(xml(), "<UUIDData/>");
		// Stopping the server is what writes the in-memory log into the file.
		stop();
		assertHas(xml(), "<Name>Home</Name>", "_Distance/5_Time/");

		start();
		// The restarted plug-in reads the point back from the file.
		assertHas(run("/cw-status plugin"), "Tracking Points: 1, Lost Points: 0.");
		// Bob's logged line survives the restart and is shown to Alice.
		assertHas(run("join Bob world 3 64 4", "join Alice", "Alice: /cw-read Home"), "[Alice] 0) Name: Bob Dis: 5");
	}
}
