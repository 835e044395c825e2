/*
 * Bukkit plugin entry point that, on enable, creates one PluginProcess, makes it the executor for
 * all eight cw commands, and then starts MetricsLite; on disable it calls that same processor's
 * onReload.
 */
package io.github.DrareZo.PluginProcessor;

import java.io.IOException;

import org.bukkit.plugin.java.JavaPlugin;

public class CWanderer extends JavaPlugin {
	
	private PluginProcess pProcess;
	private boolean isRelase = true;
		
    public void onEnable() {
    	
    	getLogger().info("[CraftWanderer] [onEnable] Info: onEnable has been invoked!");
    	
    	// Initializing Plugin Process.
    	pProcess = new PluginProcess(this);
    	
    	// getCommand returns null for a command not declared in the plugin description, so each
    	// name here must be declared there.
    	getCommand("cw").setExecutor(pProcess);
    	getCommand("cw-add").setExecutor(pProcess);
    	getCommand("cw-lost").setExecutor(pProcess);
    	getCommand("cw-read").setExecutor(pProcess);
    	getCommand("cw-set").setExecutor(pProcess);
    	getCommand("cw-track").setExecutor(pProcess);
    	getCommand("cw-sync").setExecutor(pProcess);
    	getCommand("cw-status").setExecutor(pProcess);
    	
    	loadMetricsLite();
    	
    }
     
    public void onDisable() {

    	getLogger().info("[CraftWanderer] [onDisable] Info: onDisable has been invoked!");
    	
    	// Relies on onEnable having assigned pProcess.
    	pProcess.onReload();
    	
    	getLogger().info("[CraftWanderer] [onDisable] Info: onDisable successful");
  
    }
    
	private void loadMetricsLite() {
		if ( isRelase ) { 			
			try {
				// Load the submission for MetricsLite if not in Testing mode. 
				getLogger().info("[CraftWanderer] [loadMetricsLite] Info: Loading MetricsLite to get some status for this plugin...");
			    MetricsLite metrics = new MetricsLite(this);
			    metrics.start();
			} catch (IOException e) {
		    	getLogger().info("[CraftWanderer] [loadMetricsLite] error: Failed to submit the stats :-( for MetricsLite.");
			}
		}		
	}
}
