// Stand-in for the Bukkit API (1.7 era): only the members that CWanderer and the stand-in server call.
package org.bukkit;

public final class Bukkit {
	private static Server server;

	private Bukkit() {
	}

	public static Server getServer() {
		return server;
	}

	public static void setServer(Server newServer) {
		server = newServer;
	}
}
