/*
 * Maps Priority constants to integer codes and back. The HashMap is filled once in the static
 * block, and the SparseArray is built from it for the reverse lookup. toValue throws
 * IllegalStateException for an unmapped constant, and fromValue throws IllegalArgumentException
 * for an unknown code.
 */
package app.priority;

import android.util.SparseArray;

import java.util.HashMap;

import util.StringFormatter;

import com.google.android.datatransport.Priority;

public final class PriorityMapping {

    public static final SparseArray<Priority> sparseValues = new SparseArray<>();
    public static final HashMap<Priority, Integer> priorityValues = new HashMap<>();

    static {
        priorityValues.put(Priority.DEFAULT, 0);
        priorityValues.put(Priority.VERY_LOW, 1);
        priorityValues.put(Priority.HIGHEST, 2);

        for (Priority priority : priorityValues.keySet()) {
            // HashMap iteration is not ordered by value, and SparseArray.append falls back to an
            // ordinary insert when a key is not larger than the existing keys, so the reverse map
            // stays correct.
            sparseValues.append(priorityValues.get(priority), priority);
        }
    }

    public static int toValue(Priority priority) {
        Integer value = priorityValues.get(priority);

        if (value == null) {
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
        }
        return value;
    }

    public static Priority fromValue(int value) {

        Priority priority = sparseValues.get(value);

        if (priority == null) {
            throw new IllegalArgumentException(StringFormatter.format("Unknown Priority for value ", value));
        }

        return priority;
    }
}
