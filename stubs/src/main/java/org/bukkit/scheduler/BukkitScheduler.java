// Stand-in of Bukkit's scheduler: timer tasks run on the server's ticks.
package org.bukkit.scheduler;

import java.util.*;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    private record Task(Runnable task, long firstTick, long period) {
    }

    private final List<Task> tasks = new ArrayList<>();
    private long ticks;

    public void runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        tasks.add(new Task(task, ticks + delay, period));
    }

    public void tick() {
        ticks++;
        // A period of 0 fails with division by zero here; Bukkit runs it every tick.
        for (Task task : List.copyOf(tasks))
            if (ticks >= task.firstTick() && (ticks - task.firstTick()) % task.period() == 0) task.task().run();
    }
}
