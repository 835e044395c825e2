package io.github.DrareZo;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

/**
 * Starts the stand-in server in a fresh folder and loads the plug-in from the plugin.yml on the
 * test classpath, through the server's own loading code; tests then drive it with console lines.
 */
public abstract class ServerTestBase {
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();
	protected StandInServer server;
	private ByteArrayOutputStream buffer;

	protected void start() throws Exception {
		start(true);
	}

	protected void start(boolean withDynmap) throws Exception {
		System.setProperty("user.dir", temp.getRoot().getPath());
		buffer = new ByteArrayOutputStream();
		server = new StandInServer(temp.getRoot(), new PrintStream(buffer, true, "UTF-8"), withDynmap);
		ClassLoader loader = getClass().getClassLoader();
		server.loadPlugin(loader, loader.getResource("plugin.yml"));
	}

	@After
	public void stop() {
		if (server != null) {
			server.stop();
			server = null;
		}
	}

	/** Runs the console lines and returns what they printed. */
	protected String run(String... lines) throws Exception {
		buffer.reset();
		for (String line : lines) {
			server.console(line);
		}
		return buffer.toString("UTF-8");
	}

	/** Alice adds the point Home, distance 10, on a sign at world 0 64 0. */
	protected String addHome() throws Exception {
		return run("join Alice world 0 64 0", "sign world 0 64 0", "Alice: /cw-add 10 Home", "click Alice 0 64 0");
	}

	protected String xml() throws Exception {
		return new String(Files.readAllBytes(new File(temp.getRoot(), "plugins/CWanderer/CWandererConfig.xml").toPath()), StandardCharsets.UTF_8);
	}

	protected static void assertHas(String text, String... parts) {
		for (String part : parts) {
			assertTrue("expected \"" + part + "\" in:\n" + text, text.contains(part));
		}
	}

	protected static void assertHasNot(String text, String... parts) {
		for (String part : parts) {
			assertTrue("unexpected \"" + part + "\" in:\n" + text, !text.contains(part));
		}
	}
}
