// Stand-in for Minecraft's goal selector: keeps goals by priority; nothing runs them.
package net.minecraft.world.entity.ai.goal;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

public class GoalSelector {
    private final Map<Goal, Integer> goals = new LinkedHashMap<>();

    public void addGoal(int priority, Goal goal) {
        goals.put(goal, priority);
    }

    public void removeAllGoals(Predicate<Goal> filter) {
        goals.keySet().removeIf(filter);
    }
}
