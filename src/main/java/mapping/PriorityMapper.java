/*
 * Stores a priority as its ordinal, so reordering PriorityLevel changes what stored numbers mean.
 */
package mapping;

import enums.PriorityLevel;

/**
 * The number a PriorityLevel is stored as (its position: DEFAULT 0, VERY_LOW 1, HIGHEST 2).
 */
public final class PriorityMapper {
    private PriorityMapper() {
    }

    public static int toInt(PriorityLevel priority) {
        return priority.ordinal();
    }
}
