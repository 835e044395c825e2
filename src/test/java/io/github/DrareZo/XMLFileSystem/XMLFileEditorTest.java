/*
 * Tests XMLFileEditor on a file made by XMLDefaultFiles and reads the results back as
 * XMLFileReader's lines. Points get ids in the order they are added, and their UUIDData can be
 * replaced one at a time or in bulk. Points are removed by id, leaving gaps until
 * updateAllXMLTrackingPointIDs renumbers them. Settings are changed by element name.
 */
package io.github.DrareZo.XMLFileSystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XMLFileEditorTest {
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	private File defaultFile() throws Exception {
		// Makes a fresh default profile: the default settings and an empty PLUGIN_DATA section.
		File file = temp.newFile("CWandererConfig.xml");
		new XMLDefaultFiles().cerateDefaultUserProfile(file);
		return file;
	}

	/** The "ID:" and "Name:" lines that XMLFileReader makes of the points, in file order. */
	private static String idsAndNames(File file) {
		StringBuilder text = new StringBuilder();
		for (String line : new XMLFileReader().readAllXMLProfileInfo(file)) {
			if (line.startsWith("ID: ") || line.startsWith("Name: ")) {
				text.append(line).append("; ");
			}
		}
		return text.toString();
	}

	@Test
	public void pointsGetIdsInOrderAndAreUpdatedRemovedAndRenumbered() throws Exception {
		File file = defaultFile();
		XMLFileEditor editor = new XMLFileEditor();
		for (String name : new String[] { "A", "B", "C" }) {
			// Only A gets data; B and C are added with a null array.
			assertTrue(editor.addNewXMLTrackingPoint(file, "u", name, "0,64,0", "10", "world", name.equals("A") ? new String[] { "x", "y" } : null));
		}
		assertEquals("ID: 1; Name: A; ID: 2; Name: B; ID: 3; Name: C; ", idsAndNames(file));
		// The data entries are written as one UUIDData value joined by commas.
		assertTrue(new XMLFileReader().readAllXMLProfileInfo(file).contains("UUIDData: x,y"));

		assertTrue(editor.updateXMLTrackingPoint(file, 2, new String[] { "p", "q", "r" }));
		// Updating an id that does not exist returns false.
		assertFalse(editor.updateXMLTrackingPoint(file, 9, new String[] { "z" }));
		assertTrue(new XMLFileReader().readAllXMLProfileInfo(file).contains("UUIDData: p,q,r"));
		// Each id takes the row at its own index.
		editor.updateXMLAllTrackingPoint(file, new int[] { 1, 2 }, new String[][] { { "m" }, { "n" } });
		assertTrue(new XMLFileReader().readAllXMLProfileInfo(file).containsAll(Arrays.asList("UUIDData: m", "UUIDData: n")));

		assertTrue(editor.removeXMLTrackingPoint(file, 1));
		// Removing the same id again returns false because it is already gone.
		assertFalse(editor.removeXMLTrackingPoint(file, 1));
		// Removal leaves a gap: B and C keep ids 2 and 3.
		assertEquals("ID: 2; Name: B; ID: 3; Name: C; ", idsAndNames(file));
		editor.updateAllXMLTrackingPointIDs(file);
		// Renumbering closes the gap in file order.
		assertEquals("ID: 1; Name: B; ID: 2; Name: C; ", idsAndNames(file));
		assertTrue(editor.addNewXMLTrackingPoint(file, "u", "D", "0,64,0", "10", "world", null));
		// D takes id 3, after the renumbered 1 and 2.
		assertEquals("ID: 1; Name: B; ID: 2; Name: C; ID: 3; Name: D; ", idsAndNames(file));
	}

	@Test
	public void settingsAreEditedByName() throws Exception {
		File file = defaultFile();
		XMLFileEditor editor = new XMLFileEditor();
		assertTrue(editor.editXMLPliginSetting(file, "TimeDelay", "9"));
		assertTrue(editor.editXMLPliginSetting(file, "Dynmap", "true"));
		// An unknown setting name returns false and adds nothing, as the full line list below
		// shows.
		assertFalse(editor.editXMLPliginSetting(file, "Colour", "blue"));
		List<String> lines = new XMLFileReader().readAllXMLProfileInfo(file);
		assertEquals(Arrays.asList("SETTINGS", "DefaultTracking: true", "TimeDelay: 9", "RemoveDelay: 7", "RelogDelay: 60", "RelogBlocks: 5",
				"PlayerCount: 3", "BackUpRunner: 5", "Dynmap: true", "PLUGIN_DATA", "PROFILE_END"), lines);
	}
}
