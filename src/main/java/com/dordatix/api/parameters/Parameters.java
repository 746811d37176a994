/*
 * Collects named request values of any type in one mutable map. One add variant ignores nulls, and
 * a derived view keeps only the String-valued entries.
 */
package com.dordatix.api.parameters;

import java.util.HashMap;
import java.util.Map;

public class Parameters {

    private Map<String, Object> values = new HashMap<>();

    public void add(String key, Object value) {
        values.put(key, value);
    }

    public void addIfNotNull(String key, Object value) {
        if (value != null) {
            values.put(key, value);
        }
    }

    /**
     * Hands back the backing map itself, so a change made through it shows up in this object, and
     * the reverse.
     */
    public Map<String, Object> get() {
        return values;
    }

    /**
     * Drops every non-String value: {a:"x", b:3, c:true} gives {a:"x"}.
     */
    public Map<String, String> getStringParams() {
        Map<String, String> stringMap = new HashMap<>();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof String) {
                stringMap.put(entry.getKey(), (String)value);
            }
        }
        return stringMap;
    }
}
