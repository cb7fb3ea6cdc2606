/*
 * Checks that scheduled tasks run once after their delay in server ticks, and that a task
 * scheduled from inside a running task is kept and runs later.
 */
package com.example.scp_origin.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.example.scp_origin.TestWorld;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ServerSchedulerTest {
    @Test
    void eachTaskRunsOnceAfterItsTicksAndOnesScheduledMeanwhileAreKept() {
        TestWorld world = new TestWorld();
        List<String> ran = new ArrayList<>();
        ServerScheduler.schedule(3, () -> {
            ran.add("first@" + world.server.m_129921_());
            ServerScheduler.schedule(2, () -> ran.add("nested@" + world.server.m_129921_()));
        });
        ServerScheduler.schedule(1, () -> ran.add("short@" + world.server.m_129921_()));
        world.tick(2);
        assertEquals(List.of("short@1"), ran);
        world.tick(10);
        // The nested task is scheduled during tick 3 with a delay of 2, so it runs at tick 5.
        assertEquals(List.of("short@1", "first@3", "nested@5"), ran);
    }
}
