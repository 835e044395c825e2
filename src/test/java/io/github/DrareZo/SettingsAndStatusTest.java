/*
 * Exercises the settings and status commands end to end. Each test starts the server through
 * ServerTestBase, sends player or console lines, and checks both the printed text and the XML file
 * under plugins/CWanderer. Together the tests cover the defaults written on first start, help
 * output, /cw-set and /cw-track with their refusals, running timers taking new delays, and each
 * player's status of active and lost points.
 */
package io.github.DrareZo;

import org.junit.Test;

/**
 * Loading, help, settings, tracking and status, as players and the console drive them on the
 * stand-in server.
 */
public class SettingsAndStatusTest extends ServerTestBase {

	@Test
	public void firstStartWritesTheDefaults() throws Exception {
		start();
		// The defaults appear as one Setting element per key in this order, followed by an empty
		// PluginData element.
		assertHas(xml(), "<Setting DefaultTracking=\"true\"/><Setting TimeDelay=\"5\"/><Setting RemoveDelay=\"7\"/><Setting RelogDelay=\"60\"/>"
				+ "<Setting RelogBlocks=\"5\"/><Setting PlayerCount=\"3\"/><Setting BackUpRunner=\"5\"/><Setting Dynmap=\"false\"/>", "<PluginData/>");
		// Delay Change and Max Execute Time follow TimeDelay: 5 seconds gives 5 seconds and 50ms.
		// The set test below shows 30 seconds giving 300ms, ten times the delay.
		assertHas(run("/cw-status plugin"), "Default Tracking: true, Time Delay: 5 seconds.", "Delay Change: 5 seconds, Max Execute Time: 50ms.",
				"Backup Delay: 5 hours.", "Tracking Points: 0, Lost Points: 0.", "Remove Delay: 7 days.", "Relog Delay: 60 seconds.",
				"Allowed Blocks: 5 blocks.", "Player Count: 3 players.", "Dynmap: false.");
	}

	@Test
	public void cwAndEachCommandsHelp() throws Exception {
		start();
		assertHas(run("/cw"), "[CONSOLE] CWanderer was designed and developed by: ExampleDev.");
		// Each help call prints its own block. assertHas only checks that each fragment appears
		// somewhere in the combined output.
		assertHas(run("/cw help", "/cw-add help", "/cw-lost help", "/cw-read help", "/cw-sync help"), "Help CWanderer:",
				"/cw-add Distance|Name Add an new", "/cw-lost PointName Put back", "/cw-read ID PointID Read all data", "/cw-sync: Syncs");
		String out = run("/cw-set help", "/cw-track help", "/cw-status help");
		assertHas(out, "/cw-set BackUp Integer:", "/cw-track Tracking true|false:", "/cw-track Dynmap true|false:", "/cw-status Active:",
				"/cw-status Lost:", "/cw-status Plugin:");
		// The /cw-set help must not offer a Dynmap option, and the misspelled /cw-ststus must not
		// appear.
		assertHasNot(out, "/cw-set Dynmap", "/cw-ststus");
	}

	@Test
	public void setChangesEachSettingInMemoryAndFile() throws Exception {
		start();
		// Short forms such as Time, relog, Blocks and player are accepted alongside full names
		// like RemoveDelay.
		assertHas(run("/cw-set Time 30", "/cw-set RemoveDelay 2", "/cw-set relog 10", "/cw-set Blocks 3", "/cw-set player 6", "/cw-set BackUp 2"),
				"Tracker has been updated to: 30 seconds.", "Save data delay: 2 day's.", "Delay allow before re-logging: 10 seconds.",
				"Allow distance for played re-log: 3 blocks.", "Allowed same player count on a tracting point: 6 times.",
				"Back up runner has been updated to: 2 hours.");
		// Each change is written to the file as well as held in memory.
		assertHas(xml(), "TimeDelay=\"30\"", "RemoveDelay=\"2\"", "RelogDelay=\"10\"", "RelogBlocks=\"3\"", "PlayerCount=\"6\"", "BackUpRunner=\"2\"");
		// The running tracker takes the new delay.
		assertHas(run("/cw-status plugin"), "Time Delay: 30 seconds.", "Delay Change: 30 seconds, Max Execute Time: 300ms.", "Backup Delay: 2 hours.");
	}

	@Test
	public void setRefusesNonNumbersAndUnknownNames() throws Exception {
		start();
		// TimeDelay and RemoveDelay fail with different messages, matching DataManager's integer
		// and number checks.
		assertHas(run("/cw-set TimeDelay soon"), "[CONSOLE] Input Error: The value entered must be a integer");
		assertHas(run("/cw-set RemoveDelay never"), "[CONSOLE] Input Error: The value entered must be a number");
		// An unknown name and a missing value both print the usage line.
		assertHas(run("/cw-set Colour 3", "/cw-set Time"), "[CONSOLE] /cw-set TimeDelay|RemoveDelay");
		// Refused values leave the file's defaults of 5 and 7 unchanged.
		assertHas(xml(), "TimeDelay=\"5\"", "RemoveDelay=\"7\"");
	}

	@Test
	public void newTimeDelayIsUsedByTheRunningTimer() throws Exception {
		start();
		addHome();
		// Bob at 3 64 4 is 5 blocks from Home, inside its distance of 10.
		run("/cw-set TimeDelay 30", "join Bob world 3 64 4");
		// Restarted with 30 seconds, the first run comes after 15 seconds (300 ticks).
		assertHas(run("tick 290", "lines world 0 64 0"), "Player: 0 |");
		// Twenty more ticks bring the total to 310, past the first run at 300, so Bob is now
		// counted.
		assertHas(run("tick 20", "lines world 0 64 0"), "Player: 1 |");
	}

	@Test
	public void trackTurnsTheTimerOffAndOn() throws Exception {
		start();
		addHome();
		// The option name is matched in either case: tracking and Tracking both work.
		assertHas(run("/cw-track tracking false"), "[CONSOLE] Tracker has been disable.");
		assertHas(xml(), "DefaultTracking=\"false\"");
		assertHas(run("/cw-track Tracking false"), "[CONSOLE] Tracker is already disable.");
		// With tracking off, 400 ticks log nobody, even though Bob stands inside Home's range.
		assertHas(run("join Bob world 3 64 4", "tick 400", "lines world 0 64 0"), "Player: 0 |");

		// Turning tracking back on restarts the timer, and Bob is logged within 200 ticks.
		assertHas(run("/cw-track tracking true", "tick 200", "lines world 0 64 0"), "[CONSOLE] Tracker has been enabled.", "Player: 1 |");
		assertHas(xml(), "DefaultTracking=\"true\"");
		// Any value other than true or false brings up DataManager's switch error.
		assertHas(run("/cw-track tracking yes"), "Input Error: Type can only be set to true or false.");
		assertHas(run("/cw-track colour true"), "[CONSOLE] /cw-track Tracking|Dynmap true|false");
	}

	@Test
	public void trackDynmapWithTheStandInDynmap() throws Exception {
		start();
		// A second identical request reports that the state is already set and changes nothing.
		assertHas(run("/cw-track dynmap true", "/cw-track dynmap true"), "[CONSOLE] Dynmap has been enabled.", "[CONSOLE] Dynmap is already enabled.");
		assertHas(xml(), "Dynmap=\"true\"");
		assertHas(run("/cw-track dynmap false", "/cw-track dynmap false"), "[CONSOLE] Dynmap has been disable.", "[CONSOLE] Dynmap is already disable.");
		assertHas(xml(), "Dynmap=\"false\"");
	}

	@Test
	public void trackDynmapWithoutDynmap() throws Exception {
		start();
		// Dynmap is enabled and saved while Dynmap is present, and then the server stops.
		run("/cw-track dynmap true");
		stop();
		// Started again without Dynmap, the setting is turned off in the file too.
		start(false);
		assertHas(xml(), "Dynmap=\"false\"");
		// Enabling Dynmap again is refused with the reason, and the status still shows false.
		assertHas(run("/cw-track dynmap true", "/cw-status plugin"), "[CONSOLE] Dynmap can't be enabled becaues: Cannot find dynmap!", "Dynmap: false.");
		assertHas(xml(), "Dynmap=\"false\"");
	}

	@Test
	public void statusOfAPlayerItsPointsAndItsLostPoints() throws Exception {
		start();
		// Before any point exists, both of Alice's lists report that they are empty.
		assertHas(run("join Alice world 0 64 0", "Alice: /cw-status active", "Alice: /cw-status lost"),
				"[Alice] You don't have any active points listed", "[Alice] You don't have any lost points listed");
		addHome();
		// Shed's sign is broken, and the timer run within 200 ticks finds it missing, so Shed
		// becomes lost.
		run("sign world 5 64 5", "Alice: /cw-add 4 Shed", "click Alice 5 64 5", "break world 5 64 5", "tick 200");
		assertHas(run("Alice: /cw-status"), "Active Tracking Points: 1.", "Lost Tracking Points: 1.");
		assertHas(run("Alice: /cw-status Active"), "Temp Point ID: 1 ", "Name: Home.", "World: world.", "Location: 0,64,0.", "Tracking Distance: 10.", "Current Data Size: 0.");
		// The option word is matched in any case (active, Active, LOST), and the lost point keeps
		// its temporary id of 2.
		assertHas(run("Alice: /cw-status LOST"), "Temp Point ID: 2 ", "Name: Shed.", "Location: 5,64,5.", "Tracking Distance: 4.");
		assertHas(run("/cw-status plugin"), "Tracking Points: 1, Lost Points: 1.");
		assertHas(run("/cw-status sideways"), "[CONSOLE] /cw-status [Active|Lost|Plugin]");
	}
}
