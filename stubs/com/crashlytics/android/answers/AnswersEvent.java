/*
 * Stand-in for Fabric Crashlytics/Answers (com.crashlytics.sdk.android), which no registry here serves.
 * Only the members that the app calls. It reached a reporting service, so it keeps what it is given
 * in memory and writes it to the log.
 */
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

/** An analytics event with custom attributes (string or number values). */
public abstract class AnswersEvent<T extends AnswersEvent> {
    final Map<String, Object> customAttributes = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public <R extends AnswersEvent> R putCustomAttribute(String key, String value) {
        if (key != null && value != null) {
            customAttributes.put(key, value);
        }
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public <R extends AnswersEvent> R putCustomAttribute(String key, Number value) {
        if (key != null && value != null) {
            customAttributes.put(key, value);
        }
        return (R) this;
    }

    public Map<String, Object> getCustomAttributes() {
        return customAttributes;
    }
}
