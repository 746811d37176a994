/*
 * Stand-in for Fabric Crashlytics/Answers (com.crashlytics.sdk.android), which no registry here serves.
 * Only the members that the app calls. It reached a reporting service, so it keeps what it is given
 * in memory and writes it to the log.
 */
package com.crashlytics.android.answers;

/** A named event. */
public class CustomEvent extends AnswersEvent<CustomEvent> {
    private final String eventName;

    public CustomEvent(String eventName) {
        if (eventName == null) {
            throw new NullPointerException("eventName must not be null");
        }
        this.eventName = eventName;
    }

    public String getCustomType() {
        return eventName;
    }

    @Override
    public String toString() {
        return "{eventName:\"" + eventName + "\", customAttributes:" + customAttributes + "}";
    }
}
