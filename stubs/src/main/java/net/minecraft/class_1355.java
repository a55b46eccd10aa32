// Stand-in for Minecraft's GoalSelector: each tick, runs the goals that can run, by priority.
package net.minecraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class class_1355 {
    private record Prioritized(int priority, class_1352 goal) {}
    private final List<Prioritized> goals = new ArrayList<>();

    public void method_6277(int priority, class_1352 goal) {
        goals.add(new Prioritized(priority, goal));
        goals.sort(Comparator.comparingInt(Prioritized::priority));
    }

    void tick() {
        for (Prioritized p : goals) if (p.goal.method_6264()) p.goal.method_6268();
    }
}
