// Stand-in for Minecraft's GoalSelector: runs a mob's goals by priority; a running goal keeps its flags unless a more urgent goal may interrupt it.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class GoalSelector {
    private final List<Entry> goals = new ArrayList<>();
    private final Map<Goal.Flag, Entry> lockedFlags = new EnumMap<>(Goal.Flag.class);

    public void addGoal(int priority, Goal goal) {
        goals.add(new Entry(priority, goal));
    }

    /**
     * Minecraft's selector also stops and skips goals whose flags are disabled; this stub has no
     * disabled flags.
     */
    public void tick() {
        for (Entry entry : List.copyOf(goals)) {
            if (entry.running && !entry.goal.canContinueToUse()) entry.stop();
        }
        lockedFlags.values().removeIf(entry -> !entry.running);
        for (Entry entry : List.copyOf(goals)) {
            if (entry.running || !canTakeFlags(entry) || !entry.goal.canUse()) continue;
            for (Goal.Flag flag : entry.goal.getFlags()) {
                Entry holder = lockedFlags.put(flag, entry);
                if (holder != null && holder.running) holder.stop();
            }
            entry.running = true;
            entry.goal.start();
        }
        for (Entry entry : List.copyOf(goals)) {
            if (entry.running) entry.goal.tick();
        }
    }

    private boolean canTakeFlags(Entry entry) {
        for (Goal.Flag flag : entry.goal.getFlags()) {
            Entry holder = lockedFlags.get(flag);
            if (holder != null && !(holder.goal.isInterruptable() && entry.priority < holder.priority)) return false;
        }
        return true;
    }

    private static final class Entry {
        final int priority;
        final Goal goal;
        boolean running;

        Entry(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }

        void stop() {
            running = false;
            goal.stop();
        }
    }
}
