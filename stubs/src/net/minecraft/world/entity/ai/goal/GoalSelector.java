// Stand-in for Minecraft's GoalSelector (1.20.1).
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class GoalSelector {
    private final List<Wrapped> goals = new ArrayList<>();

    public void m_25352_(int priority, Goal goal) {
        this.goals.add(new Wrapped(priority, goal));
        this.goals.sort(Comparator.comparingInt(wrapped -> wrapped.priority));
    }

    public void m_25373_() {
        for (Wrapped wrapped : this.goals) {
            if (wrapped.running && !wrapped.goal.m_8045_()) {
                wrapped.running = false;
                wrapped.goal.m_8041_();
            }
        }
        // Every usable goal starts here, with no control flags for goals to conflict on; priority
        // only sets tick order, unlike Minecraft.
        for (Wrapped wrapped : this.goals) {
            if (!wrapped.running && wrapped.goal.m_8036_()) {
                wrapped.running = true;
                wrapped.goal.m_8056_();
            }
        }
        for (Wrapped wrapped : this.goals) {
            if (wrapped.running) {
                wrapped.goal.m_8037_();
            }
        }
    }

    private static final class Wrapped {
        private final int priority;
        private final Goal goal;
        private boolean running;

        private Wrapped(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }
}
