// Stand-in for MetricsLite, the usage-statistics service that CWanderer starts on enable: it sends
// nothing and only says so through the plug-in's logger.
package io.github.DrareZo.PluginProcessor;

import java.io.IOException;

import org.bukkit.plugin.Plugin;

public class MetricsLite {
	private final Plugin plugin;

	public MetricsLite(Plugin plugin) throws IOException {
		this.plugin = plugin;
	}

	public boolean start() {
		plugin.getLogger().info("[MetricsLite stand-in] No usage statistics are sent.");
		return true;
	}
}
