/*
 * Checks PlayerObj's logging of nearby online players on a StandInServer that console lines drive.
 * With a distance of 5, the owner is left out, and only players strictly within 5 blocks
 * horizontally are logged, whatever their height. Each logged player becomes a line that
 * TrackingLineData parses back into its fields.
 */
package io.github.DrareZo.PluginData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.UUID;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

public class PlayerObjTest {
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	@Test
	public void logsOthersStrictlyInsideTheHorizontalDistance() {
		// Server output goes into a buffer nobody reads. The last argument is false, the same
		// value ServerTestBase passes for a start without Dynmap.
		StandInServer server = new StandInServer(temp.getRoot(), new PrintStream(new ByteArrayOutputStream()), false);
		// No one has joined yet, so areAnyPlayersOnline is false.
		assertFalse(new PlayerObj(5, "owner").areAnyPlayersOnline());

		// Distances from 100 64 100: Owner 0, Bob 5 (3, 4), Carol 4.24 (3, 3), Dave 1 (1, 1) 200 blocks up.
		String[] lines = { "join Owner world 100 64 100", "join Bob world 103 64 104", "join Carol world 97 64 103", "join Dave world 101 264 101" };
		for (String line : lines) {
			server.console(line);
		}
		// Owner joined first, so the test takes entry 0 of getOnlinePlayers to be Owner.
		String owner = server.getOnlinePlayers()[0].getUniqueId().toString();
		PlayerObj playerObj = new PlayerObj(5, owner);
		assertTrue(playerObj.areAnyPlayersOnline());

		List<String> logged = playerObj.getPlayersForPoint("world", 100, 64, 100);
		// Bob at exactly 5 is left out, so the limit is strict. Dave counts even though he is 200
		// blocks up, because only X and Z are measured.
		assertEquals(2, logged.size());
		TrackingLineData carol = new TrackingLineData(logged.get(0));
		assertEquals(uuid("Carol"), carol.getUuidData());
		// Carol's 4.24 is stored as 4, and her X and Z are her whole block coordinates, 97 and
		// 103.
		assertEquals("4", carol.getDistance());
		assertEquals("97", carol.getLocationX());
		assertEquals("103", carol.getLocationZ());
		assertEquals("0", carol.getLineNumber());
		assertEquals(uuid("Dave"), new TrackingLineData(logged.get(1)).getUuidData());
	}

	/**
	 * Computes the name-based UUID of "OfflinePlayer:" plus the name. The assertions expect the
	 * server to give each joined player this id.
	 */
	private static String uuid(String name) {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(java.nio.charset.StandardCharsets.UTF_8)).toString();
	}
}
