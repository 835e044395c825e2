// Stand-in for the Bukkit server's scheduler: counts server ticks, which advance only when the
// console (or a test) asks for them.
package standin;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class StandInScheduler implements BukkitScheduler {
	private final List<Task> tasks = new ArrayList<Task>();
	private final PrintStream out;
	private long currentTick;

	public StandInScheduler(PrintStream out) {
		this.out = out;
	}

	public BukkitTask runTaskTimer(Plugin plugin, Runnable runnable, long delay, long period) {
		Task task = new Task(plugin, runnable, currentTick + Math.max(1, delay), Math.max(1, period));
		tasks.add(task);
		return task;
	}

	/**
	 * Runs count ticks. A task may cancel itself or schedule others while it runs; new tasks wait
	 * for the next tick. An exception in a task is printed and the server goes on.
	 */
	public void tick(long count) {
		for (long i = 0; i < count; i++) {
			currentTick++;
			for (Task task : new ArrayList<Task>(tasks)) {
				if (!task.cancelled && task.nextRun <= currentTick) {
					task.nextRun += task.period;
					try {
						task.runnable.run();
					} catch (RuntimeException e) {
						e.printStackTrace(out);
					}
				}
			}
			removeCancelled();
		}
	}

	public void cancelTasks(Plugin plugin) {
		for (Task task : tasks) {
			if (task.plugin == plugin) {
				task.cancel();
			}
		}
		removeCancelled();
	}

	private void removeCancelled() {
		for (int i = tasks.size() - 1; i >= 0; i--) {
			if (tasks.get(i).cancelled) {
				tasks.remove(i);
			}
		}
	}

	static class Task implements BukkitTask {
		private final Plugin plugin;
		private final Runnable runnable;
		private final long period;
		private long nextRun;
		private boolean cancelled;

		Task(Plugin plugin, Runnable runnable, long nextRun, long period) {
			this.plugin = plugin;
			this.runnable = runnable;
			this.nextRun = nextRun;
			this.period = period;
		}

		public void cancel() {
			cancelled = true;
		}
	}
}
