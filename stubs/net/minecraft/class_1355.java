// Stand-in for Minecraft 1.21.5's GoalSelector: holds a mob's goals with their priorities.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class class_1355 {
    private final List<Prioritized> goals = new ArrayList<>();

    public void method_6277(int priority, class_1352 goal) {
        goals.add(new Prioritized(priority, goal));
    }

    public void method_35113(Predicate<class_1352> predicate) {
        goals.removeIf(g -> predicate.test(g.goal()));
    }

    private record Prioritized(int priority, class_1352 goal) {
    }
}
