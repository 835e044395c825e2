package io.github.DrareZo.PluginData;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class RemoveObjTest {
	private static final long NOW = System.currentTimeMillis() / 1000;
	private static final long DAY = 86400;

	/** A log line as PlayerObj writes it, logged ago seconds before now. */
	private static String line(int number, String uuid, int distance, long ago, int x, int z) {
		return "Line/" + number + "_UUID/" + uuid + "_Distance/" + distance + "_Time/" + (NOW - ago) + "_X/" + x + "_Z/" + z;
	}

	/** Removes after 2 days, relogs after 60 s or 5 blocks, keeps 3 lines a player. */
	private static List<String> update(List<String> newData, List<String> current) {
		RemoveObj removeObj = new RemoveObj(2, 60, 5, 3);
		removeObj.processRemoveObj(newData, current);
		return removeObj.processAndUpDate();
	}

	@Test
	public void expiredLinesGoAndTheRestAreRenumbered() {
		List<String> current = Arrays.asList(line(0, "a", 1, 3 * DAY, 0, 0), line(1, "b", 2, DAY, 0, 0), line(2, "c", 3, 100, 0, 0));
		assertEquals(Arrays.asList(line(0, "b", 2, DAY, 0, 0), line(1, "c", 3, 100, 0, 0)), update(Collections.<String>emptyList(), current));
	}

	@Test
	public void aPlayerIsLoggedAgainOnlyAfterTheRelogDelayAndAwayFromTheLastPlace() {
		List<String> current = Collections.singletonList(line(0, "a", 4, 30, 10, 10));
		// Too soon, even far away.
		assertEquals(current, update(Collections.singletonList(line(0, "a", 4, 0, 50, 50)), current));

		List<String> old = Collections.singletonList(line(0, "a", 4, 120, 10, 10));
		// Late enough but within 5 blocks on both axes.
		assertEquals(old, update(Collections.singletonList(line(0, "a", 4, 0, 14, 6)), old));
		// Five blocks away on one axis is far enough.
		assertEquals(2, update(Collections.singletonList(line(0, "a", 4, 0, 15, 10)), old).size());
		// Another player is not held back.
		assertEquals(2, update(Collections.singletonList(line(0, "b", 4, 0, 10, 10)), current).size());
	}

	@Test(timeout = 10000)
	public void aPlayersOldestLineMakesRoomPastThePlayerCount() {
		List<String> current = Arrays.asList(line(0, "a", 1, 500, 0, 0), line(1, "a", 2, 300, 20, 0), line(2, "a", 3, 200, 40, 0),
				line(3, "b", 4, 900, 0, 0));
		List<String> updated = update(Collections.singletonList(line(0, "a", 5, 0, 60, 0)), current);
		assertEquals(Arrays.asList(line(0, "a", 2, 300, 20, 0), line(1, "a", 3, 200, 40, 0), line(2, "b", 4, 900, 0, 0), line(3, "a", 5, 0, 60, 0)),
				updated);

		// With a player count of 0, all the player's stored lines go and the new one is kept.
		RemoveObj removeObj = new RemoveObj(2, 60, 5, 0);
		removeObj.processRemoveObj(Collections.singletonList(line(0, "a", 5, 0, 60, 0)), current);
		assertEquals(Arrays.asList(line(0, "b", 4, 900, 0, 0), line(1, "a", 5, 0, 60, 0)), removeObj.processAndUpDate());
	}

	@Test
	public void linesAreRankedByDistanceAndTiesByAgeNewestFirst() {
		List<String> current = Arrays.asList(line(0, "a", 5, 100, 0, 0), line(1, "b", 3, 200, 0, 0));
		List<String> updated = update(Collections.singletonList(line(0, "c", 5, 10, 0, 0)), current);
		assertEquals(Arrays.asList(line(0, "b", 3, 200, 0, 0), line(1, "c", 5, 10, 0, 0), line(2, "a", 5, 100, 0, 0)), updated);
	}
}
