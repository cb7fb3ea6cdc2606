/*
 * Holds one-shot delayed tasks for the server. schedule() only appends to a pending list under the
 * class lock, so it can be called from any thread. At the start phase of each server tick, the
 * pending list is moved into the working list, each task's count drops by one, and tasks at zero
 * or below are removed and run. schedule(3, r) therefore runs r at the third tick start after the
 * call, and a count of 1, 0 or less runs it at the next one.
 */
package com.example.scp_origin.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Runs tasks once, on the server thread, after a number of server ticks. Tasks scheduled while
 * others run are kept for the next tick.
 */
@Mod.EventBusSubscriber(modid = "scp_origin", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ServerScheduler {
    /**
     * Read and changed only inside onServerTick, so it takes no lock.
     */
    private static final List<Task> TASKS = new ArrayList<>();
    /**
     * Pending tasks, guarded by the same class lock as schedule(). Because they are kept apart
     * from TASKS, a task that schedules another while running does not change TASKS during the
     * iteration; the new task is picked up at the next tick.
     */
    private static final List<Task> ADDED = new ArrayList<>();

    private ServerScheduler() {
    }

    public static synchronized void schedule(int ticks, Runnable task) {
        ADDED.add(new Task(ticks, task));
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Only the start phase counts, so each tick lowers every count exactly once.
        if (event.phase != TickEvent.Phase.START) {
            return;
        }
        synchronized (ServerScheduler.class) {
            TASKS.addAll(ADDED);
            ADDED.clear();
        }
        for (Iterator<Task> iterator = TASKS.iterator(); iterator.hasNext();) {
            Task task = iterator.next();
            // The task leaves the list before it runs, so it is never run twice, even if it
            // throws.
            if (--task.ticksLeft <= 0) {
                iterator.remove();
                task.action.run();
            }
        }
    }

    private static final class Task {
        private final Runnable action;
        private int ticksLeft;

        private Task(int ticksLeft, Runnable action) {
            this.ticksLeft = ticksLeft;
            this.action = action;
        }
    }
}
