/*
 * Named analytics event with a mutable level and a Bundle of typed parameters. Each put method
 * writes into the same Bundle and returns this, so calls can be chained, and a repeated key
 * replaces the earlier value. toString prints the name, level and parameters for logging.
 */
package com.dordatix.analytics.event;

import android.os.Bundle;

public class Event {
    public int level;
    public final String name;
    public final Bundle parameters;

    @Deprecated
    public Event(String name) {
        // The level defaults to 1.
        this(name, 1);
    }

    public Event(String name, int level) {
        this.name = name;
        this.level = level;
        this.parameters = new Bundle();
    }

    public final Event putInt(String key, Integer value) {
        // The boxed value is unboxed for Bundle.putInt, so a null value throws
        // NullPointerException; putLong and putFloat behave the same way.
        this.parameters.putInt(key, value);
        return this;
    }

    public final Event putLong(String key, Long value) {
        this.parameters.putLong(key, value);
        return this;
    }

    public final Event putFloat(String key, Float value) {
        this.parameters.putFloat(key, value);
        return this;
    }

    public final Event putString(String key, String value) {
        this.parameters.putString(key, value);
        return this;
    }

    /** Same as the typed puts above, picked by the value's type. */
    public final Event put(String key, String value) { return putString(key, value); }
    /**
     * Overloads are chosen by the argument's static type; for example, put("n", 3) selects this
     * int version, which boxes the value into putInt.
     */
    public final Event put(String key, int value) { return putInt(key, value); }
    public final Event put(String key, long value) { return putLong(key, value); }
    public final Event put(String key, float value) { return putFloat(key, value); }

    @Override
    public String toString() {
        return "Event{" +
                "name='" + name + '\'' +
                ", level=" + level +
                ", parameters=" + parameters +
                '}';
    }
}
