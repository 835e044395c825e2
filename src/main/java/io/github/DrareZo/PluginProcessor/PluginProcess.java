/*
 * Turns the plugin's cw commands into calls on a PluginDriver, and handles player interact events
 * that finish a pending add. onCommand picks a private handler by command name; each handler first
 * checks for a trailing "help" word, then parses arguments and passes them, often as raw strings,
 * to the driver. /cw-add does not create a point at once: it queues a space-separated entry in
 * pendingAdds. The sender's next interact event takes that entry and adds the point from the
 * clicked block; events with no queued entry go to the driver's sign handling.
 */
package io.github.DrareZo.PluginProcessor;

import io.github.DrareZo.DataProcessor.ConfigDataTypes;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;

public class PluginProcess implements CommandExecutor, Listener {
	
	/**
	 * Each entry is "playerName distance pointName". Bukkit splits command arguments on spaces, so
	 * the point name is one word and split(" ") later gets the three fields back. A player who
	 * runs /cw-add twice gets two entries, and each click uses up only the first one.
	 */
	private List<String> pendingAdds = new ArrayList<String>();
	private PluginDriver pluginDriver;


	/**
	 * Registering this object as a listener is what lets onPlayerInteract receive events, so
	 * queued /cw-add entries depend on it.
	 */
	public PluginProcess(CWanderer cwanderer) {
		pluginDriver = new PluginDriver(cwanderer);
		cwanderer.getServer().getPluginManager().registerEvents(this, cwanderer);
		
	}
	
	/**
	 * Returning false makes Bukkit show the command's usage text. Every handler returns false only
	 * when its arguments can't be matched at all.
	 */
	public boolean onCommand(CommandSender sender, Command cmd,
			String commandLabel, String[] args) {

		if (cmd.getName().equalsIgnoreCase("cw")) {
			// The help check looks only at the last argument and is case-sensitive, so "/cw foo
			// help" shows help but "/cw HELP" does not.
			if (args.length > 0 && args[args.length - 1].equals("help")) {
				pluginDriver.sendPlayerMessage(sender, ChatColor.YELLOW + "-------- "
						+ ChatColor.GRAY + "Help CWanderer:" + ChatColor.YELLOW
						+ " ------------");
				pluginDriver.sendPlayerMessage(sender, ChatColor.YELLOW + "/cw:" + ChatColor.WHITE
						+ " Prints developer information, who now you must give cake too:D.");
				return true;
			} else {
				sender.sendMessage(ChatColor.GREEN
						+ "CWanderer was designed and developed by:"
						+ ChatColor.WHITE + ChatColor.ITALIC + " ExampleDev.");
				return true;
			}
		}

		else if (cmd.getName().equalsIgnoreCase("cw-add")) {
			return processAddCommand(sender, args);
		}

		else if (cmd.getName().equalsIgnoreCase("cw-lost")) {
			return processLostCommand(sender, args);
		}
		
		else if (cmd.getName().equalsIgnoreCase("cw-read")) {
			return processReadCommand(sender, args);
		}
		
		else if (cmd.getName().equalsIgnoreCase("cw-set")) {
			return processSetCommand(sender, args);
		}
		
		else if (cmd.getName().equalsIgnoreCase("cw-track")) {
			return processTrackCommand(sender, args);
		}
		
		else if (cmd.getName().equalsIgnoreCase("cw-sync")) {
			return processSyncCommand(sender, args);
		}

		else if (cmd.getName().equalsIgnoreCase("cw-status")) {
			return processStatusCommand(sender, args);

		}

		return false;
	}

	/**
	 * Example: "/cw-add 50 Mine" from Steve queues "Steve 50 Mine", and "/cw-add 50" queues "Steve
	 * 50 n/a". Words after the name are ignored.
	 */
	private boolean processAddCommand(CommandSender sender, String[] args) {
		if (args.length > 0 && args[args.length - 1].equals("help")) {
			pluginDriver.sendPlayerMessage(sender, ChatColor.YELLOW + "-------- "
					+ ChatColor.GRAY + "Help add:" + ChatColor.YELLOW
					+ " ------------");
			pluginDriver.sendPlayerMessage(sender, ChatColor.YELLOW + "/cw-add Distance|Name"
					+ ChatColor.WHITE
					+ " Add an new tracking point with a set distance.");
			return true;
		} else {

			if (args.length > 0) {
				try {
					// The number is parsed only to check it; the original text args[0] is what
					// gets queued and later passed to the driver.
					int distance = Integer.parseInt(args[0]);
					// queue the new tracking point until the sender clicks a sign

					if (distance > 0) {
						String name;

						if (args.length == 1) {
							name = "n/a";
						} else {
							name = args[1];
						}

						pendingAdds.add(sender.getName() + " " + args[0] + " " + name);

						pluginDriver.sendPlayerMessage(sender, ChatColor.GREEN
								+ sender.getName()
								+ " right click the sign you want to add!");
						return true;
					} else {
						pluginDriver.sendPlayerMessage(sender, ChatColor.RED
								+ "Use: /cw-add 'Integer +number'");
						return true;
					}
				} catch (NumberFormatException ex) {
					pluginDriver.sendPlayerMessage(sender, ChatColor.RED
							+ "Use: /cw-add 'Integer +number'");
					return true;
				}
			} else {
				return false;
			}
		}
	}

	private boolean processLostCommand(CommandSender sender, String[] args) {
		if (args.length > 0 && args[args.length - 1].equals("help")) {
			pluginDriver.sendPlayerMessage(sender, ChatColor.YELLOW + "-------- "
					+ ChatColor.GRAY + "Help lost:" + ChatColor.YELLOW
					+ " ------------");
			pluginDriver.sendPlayerMessage(sender, ChatColor.YELLOW + "/cw-lost ID PointID"
					+ ChatColor.WHITE
					+ " Put back a tracking point that was removed/lost by ID.");
			pluginDriver.sendPlayerMessage(sender, ChatColor.YELLOW + "/cw-lost PointName"
					+ ChatColor.WHITE
					+ " Put back a tracking point that was removed/lost by name.");
			return true;
		} else {

			// With two or more words only the "id" form does anything; any other first word
			// returns true and sends nothing. A single word, including "id" alone, is treated as a
			// point name.
			if (args.length > 1) {
				try {

					if (args[0].toLowerCase().equals("id")) {
						// Unlike /cw-read, the id is not checked for sign before it reaches the
						// driver.
						int id = Integer.parseInt(args[1]);
						pluginDriver.addLostPointById(sender, id);
					}

					return true;
				} catch (NumberFormatException ex) {
					pluginDriver.sendPlayerMessage(sender, ChatColor.RED
							+ "Use: /cw-lost 'PointID'");
					return true;
				}
			} else if (args.length > 0) {
				pluginDriver.addLostPointByName(sender, args[0]);
				return true;
			} else {
				return false;
			}
		}
	}

	private boolean processReadCommand(CommandSender sender, String[] args) {
		if (args.length > 0 && args[args.length - 1].equals("help")) {
			pluginDriver.sendPlayerMessage(sender, ChatColor.YELLOW + "-------- "
					+ ChatColor.GRAY + "Help read:" + ChatColor.YELLOW
					+ " ------------");
			pluginDriver.sendPlayerMessage(sender, ChatColor.YELLOW + "/cw-read ID PointID"
					+ ChatColor.WHITE
					+ " Read all data from a tracking point by ID.");
			pluginDriver.sendPlayerMessage(sender, ChatColor.YELLOW + "/cw-read PointName"
					+ ChatColor.WHITE
					+ " Read all data from a tracking point by name.");
			return true;
		} else {

			if (args.length > 1) {
				try {

					if (args[0].toLowerCase().equals("id")) {
						int id = Integer.parseInt(args[1]);

						// Zero and negative ids show the usage message and never reach the driver.
						if (id > 0) {
							pluginDriver.readDataFromPointById(sender, id);
							return true;
						} else {
							pluginDriver.sendPlayerMessage(sender, ChatColor.RED
									+ "Use: /cw-read ID PointID");
							return true;
						}
					}

					return true;
				} catch (NumberFormatException ex) {
					pluginDriver.sendPlayerMessage(sender, ChatColor.RED
							+ "Use: /cw-read ID PointID");
					return true;
				}
			}

			else if (args.length > 0) {
				pluginDriver.readDataFromPointByName(sender, args[0]);
				return true;
			}

			return false;
		}
	}

	private boolean processSetCommand(CommandSender sender, String[] args) {
		if (args.length > 0 && args[args.length - 1].equals("help")) {
			
			pluginDriver.sendPlayerMessage(sender, ChatColor.YELLOW + "-------- "
					+ ChatColor.GRAY + "Help set:" + ChatColor.YELLOW
					+ " ------------");
			pluginDriver.sendPlayerMessage(sender, ChatColor.YELLOW + 
					"/cw-set TimeDelay|Time Integer:" + ChatColor.WHITE
					+ " The delay in seconds between the tracking.");
			pluginDriver.sendPlayerMessage(sender, ChatColor.YELLOW + 
					"/cw-set RemoveDelay|Remove Integer:" + ChatColor.WHITE
					+ " Time in days the plugin keeps data.");
			pluginDriver.sendPlayerMessage(sender, ChatColor.YELLOW + 
					"/cw-set RelogDelay|Relog Integer:" + ChatColor.WHITE
					+ " The delay in seconds before relogging a player.");
			pluginDriver.sendPlayerMessage(sender, ChatColor.YELLOW + 
					"/cw-set RelogBlocks|Blocks Integer:" + ChatColor.WHITE
					+ " Allowed distance in blocks a player can move.");
			pluginDriver.sendPlayerMessage(sender, ChatColor.YELLOW + 
					"/cw-set PlayerCount|Player Integer:" + ChatColor.WHITE
					+ " Max number of times a player can be logged.");
			pluginDriver.sendPlayerMessage(sender, ChatColor.YELLOW + 
					"/cw-set BackUp Integer:" + ChatColor.WHITE
					+ " The delay in hours between saving the plugin data.");
			return true;
		}

		// Every branch below reads args[1], so fewer than two words falls back to the usage text.
		if (args.length < 2) {
			return false;
		}
		
		// The lowercased key gets a colon added so the long names match a ConfigDataTypes constant
		// only when its toString equals that text. The short aliases are compared literally.
		// Example: "/cw-set Time 30" gives "time:" and calls editTimeDelay with the string "30";
		// parsing and range checks are left to the driver.
		String name = args[0].toLowerCase() + ":";
	
		if (name.equals(ConfigDataTypes.TimeDelay.toString())
				|| name.equals("time:")) {
			pluginDriver.editTimeDelay(sender, args[1]);
			return true;
		}

		else if (name.equals(ConfigDataTypes.RemoveDelay.toString())
				|| name.equals("remove:")) {
			pluginDriver.editRemoveDelay(sender, args[1]);
			return true;
		}

		else if (name.equals(ConfigDataTypes.RelogDelay.toString())
				|| name.equals("relog:")) {
			pluginDriver.editRelogDelay(sender, args[1]);
			return true;
		}

		else if (name.equals(ConfigDataTypes.RelogBlocks.toString())
				|| name.equals("blocks:")) {
			pluginDriver.editRelogBlocks(sender, args[1]);
			return true;
		}

		else if (name.equals(ConfigDataTypes.PlayerCount.toString())
				|| name.equals("player:")) {
			pluginDriver.editPlayerCount(sender, args[1]);
			return true;
		}

		else if (name.equals(ConfigDataTypes.BackUpRunner.toString())
				|| name.equals("backup:")) {
			pluginDriver.editBackUpRunner(sender, args[1]);
			return true;
		}


		return false;
	}
	
	private boolean processTrackCommand(CommandSender sender, String[] args) {
		if (args.length > 0 && args[args.length - 1].equals("help")) {
			
			pluginDriver.sendPlayerMessage(sender, ChatColor.YELLOW + "-------- "
					+ ChatColor.GRAY + "Help track:" + ChatColor.YELLOW
					+ " ------------");
			pluginDriver.sendPlayerMessage(sender, ChatColor.YELLOW + 
					"/cw-track Tracking true|false:" + ChatColor.WHITE
					+ " Enables/disables tracking.");
			pluginDriver.sendPlayerMessage(sender, ChatColor.YELLOW + 
					"/cw-track Dynmap true|false:" + ChatColor.WHITE
					+ " Enable/disable dynmap.");
			return true;
		}

		if (args.length < 2) {
			return false;
		}
		
		// No colon is added here, unlike /cw-set; the key must be "tracking" or "dynmap" in any
		// case, and args[1] is passed on as raw text.
		String name = args[0].toLowerCase();
	
		if (name.equals("tracking")) {
			pluginDriver.editTracker(sender, args[1]);
			return true;
		}

		else if (name.equals("dynmap")) {
			pluginDriver.editDynmap(sender, args[1]);
			return true;
		} 

		return false;
	}

	private boolean processSyncCommand(CommandSender sender, String[] args) {
		
		if (args.length > 0 && args[args.length - 1].equals("help")) {
			
			pluginDriver.sendPlayerMessage(sender, ChatColor.YELLOW + "-------- "
					+ ChatColor.GRAY + "Help sync:" + ChatColor.YELLOW
					+ " ------------");
			pluginDriver.sendPlayerMessage(sender, ChatColor.YELLOW + 
					"/cw-sync:" + ChatColor.WHITE
					+ " Syncs the data in memory with the files system.");
			return true;
		}
		
		// Any arguments other than a trailing "help" are ignored.
		pluginDriver.syncFileSystemAndMemory(sender);

		
		return true;
		
	}
	
	private boolean processStatusCommand(CommandSender sender, String[] args) {
		
		if (args.length > 0 && args[args.length - 1].equals("help")) {
			
			pluginDriver.sendPlayerMessage(sender, ChatColor.YELLOW + "-------- "
					+ ChatColor.GRAY + "Help ststus:" + ChatColor.YELLOW
					+ " ------------");
			pluginDriver.sendPlayerMessage(sender, ChatColor.YELLOW + 
					"/cw-status:" + ChatColor.WHITE
					+ " Print your current status.");
			pluginDriver.sendPlayerMessage(sender, ChatColor.YELLOW + 
					"/cw-status Active:" + ChatColor.WHITE
					+ " Print all your current tracking points.");
			pluginDriver.sendPlayerMessage(sender, ChatColor.YELLOW + 
					"/cw-status Lost:" + ChatColor.WHITE
					+ " Print your lost tracking points.");
			pluginDriver.sendPlayerMessage(sender, ChatColor.YELLOW + 
					"/cw-status Plugin:" + ChatColor.WHITE
					+ " Print the current status of the plugin.");
			return true;
		}
		
		// Testing for no arguments first keeps the args[0] reads below in bounds. Subcommands
		// match in any case, and an unknown one returns false.
		if (args.length == 0) {
			pluginDriver.printPlayerStatus(sender);
			return true;
		} else if (args[0].toLowerCase().equals("plugin")) {
			pluginDriver.printPluginStatus(sender);
			return true;
		}else if (args[0].toLowerCase().equals("active")) {
			pluginDriver.printPlayerPoints(sender);
			return true;
		}
		else if (args[0].toLowerCase().equals("lost")) {
			
			pluginDriver.printPlayerLostStatus(sender);
			return true;
		}
		
		return false;
	}

	/**
	 * Runs on every interact event from any player, so the scan of pendingAdds happens on each
	 * click.
	 */
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event) {

		// entries are "playerName distance pointName"
		for (String pendingAdd : pendingAdds) {
			String[] fields = pendingAdd.split(" ");

			// Entries are matched by player name, but the driver gets the player's UUID. The
			// entry's name is fields[2] and its distance text is fields[1].
			if (event.getPlayer().getName().equals(fields[0])) {
				String uuid = event.getPlayer().getUniqueId().toString();
				pluginDriver.addTrackingPoint(event, uuid, fields[2], fields[1]);
				// Removing during a for-each is allowed here only because the method returns right
				// after. Going on with the loop would throw ConcurrentModificationException.
				pendingAdds.remove(pendingAdd);
				// A click that finishes a pending add stops here and is not also passed to
				// processRightClickSign.
				return;
			}
		}
		
		// Reached only when the clicking player has no queued add.
		pluginDriver.processRightClickSign(event);
	}
	
	/**
	 * Passes straight to the driver's disable-and-save step. Entries in pendingAdds are not saved
	 * here.
	 */
	public void onReload() {
		pluginDriver.onReloadDisableAndSave();
		
	}
	
}
