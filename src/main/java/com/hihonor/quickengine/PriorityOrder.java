/*
 * Ranks pending tasks. Each task gets a sort key built from its best satisfied condition score and
 * its priority, and the entries are then sorted with ScoredEntryComparator. A null list leaves
 * entries null.
 */
package com.hihonor.quickengine;

import java.util.ArrayList;
import java.util.Arrays;

public final class PriorityOrder {
    public ScoredEntry[] entries;

    public PriorityOrder(ArrayList list, ComponentNode docLevel) {
        if (list != null) {
            this.entries = new ScoredEntry[list.size()];
            for (int i = 0; i < list.size(); i++) {
                PendingTask task = (PendingTask) list.get(i);
                TaskCondition[] conditions = task.conditions;
                int length = conditions.length;
                long bestScore = 0;
                for (int i2 = 0; i2 < length; i2++) {
                    TaskCondition condition = conditions[i2];
                    if (condition.isSatisfied(task, docLevel, docLevel) && condition.getScore() > bestScore) {
                        bestScore = condition.getScore();
                    }
                }
                // Score outweighs priority: a best score of 3 with priority 42 gives 3,000,042,
                // which ranks above any score-2 task while priorities stay under 1,000,000.
                // Unsatisfied or non-positive scores count as 0.
                this.entries[i] = new ScoredEntry(task, (1_000_000 * bestScore) + task.getPriority());
            }
            Arrays.sort(this.entries, new ScoredEntryComparator());
        }
    }

    public static final class ScoredEntry {
        public final PendingTask task;
        public final long sortKey;

        public ScoredEntry(PendingTask task, long sortKey) {
            this.task = task;
            this.sortKey = sortKey;
        }
    }
}
