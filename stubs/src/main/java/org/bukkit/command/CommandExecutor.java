// Stand-in for the Bukkit API (1.7 era): only the members that CWanderer and the stand-in server call.
package org.bukkit.command;

public interface CommandExecutor {
	/** False makes the server show the command's usage. */
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
