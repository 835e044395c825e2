/*
 * Checks how DataManager's string setters parse input. Each one returns false on a bad value and
 * keeps the stored value or its default, and records a message that getErrorCode returns. The
 * true/false switches accept only those exact lower-case words.
 */
package io.github.DrareZo.DataProcessor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DataManagerTest {

	@Test
	public void aBadNumberKeepsTheValueOrFallsBackWhenThereIsNone() {
		DataManager data = new DataManager();
		assertFalse(data.setTimeDelay("soon"));
		assertFalse(data.setRelogDelay("x"));
		assertFalse(data.setRemoveDelay("x"));
		assertFalse(data.setRelogBlocks("x"));
		assertFalse(data.setPlayerCount("x"));
		assertFalse(data.setBackUpRunner("x"));
		// getErrorCode is read after setBackUpRunner, the last failing call, and it gives the
		// integer message.
		assertEquals("The value entered must be a integer", data.getErrorCode());
		assertEquals(1, data.getTimeDelay());
		assertEquals(4, data.getRelogDelay());
		assertEquals(30, data.getRemoveDelay());
		assertEquals(5, data.getRelogBlocks());
		assertEquals(4, data.getPlayerCount());
		assertEquals(5, data.getBackUpRunner());

		assertTrue(data.setTimeDelay("12"));
		assertFalse(data.setTimeDelay("1.5"));
		assertEquals(12, data.getTimeDelay());
		// RemoveDelay is held as a long: 5000000000 is beyond the int limit of 2147483647 and is
		// still accepted. Its failure message says number, not integer.
		assertTrue(data.setRemoveDelay("5000000000"));
		assertEquals(5000000000L, data.getRemoveDelay());
		assertFalse(data.setRemoveDelay("two"));
		assertEquals("The value entered must be a number", data.getErrorCode());
	}

	@Test
	public void switchesTakeOnlyLowercaseTrueOrFalse() {
		DataManager data = new DataManager();
		assertTrue(data.getDefaultTracking());
		assertTrue(data.setDefaultTracking("false"));
		assertFalse(data.getDefaultTracking());
		// Matching is case-sensitive, so TRUE fails and Dynmap keeps its default of false.
		assertFalse(data.setDynmap("TRUE"));
		assertFalse(data.getDynmap());
		assertEquals("Type can only be set to true or false.", data.getErrorCode());
		assertTrue(data.setDynmap("true"));
		assertTrue(data.getDynmap());
	}
}
