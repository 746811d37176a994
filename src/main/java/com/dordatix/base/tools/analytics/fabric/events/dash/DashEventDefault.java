/*
 * Dashboard event whose attribute setters return DashEventDefault, so calls can be chained without
 * casts.
 */
package com.dordatix.base.tools.analytics.fabric.events.dash;

import com.crashlytics.android.answers.AnswersEvent;

public class DashEventDefault extends DashEventBase {

    public DashEventDefault(String name) {
        super(name);
    }

    /**
     * The cast succeeds only if CustomEvent's method returns this same event.
     */
    final public DashEventDefault setStringAttribute(final String name, final String value) {
         return (DashEventDefault) super.putCustomAttribute(name, value);
    }

    final public DashEventDefault setNumberAttribute(final String name, final Number value) {
        return (DashEventDefault) super.putCustomAttribute(name, value);
    }

    /**
     * These overrides route through the setters, and the setters call the superclass method
     * directly, so the calls do not recurse.
     */
    @Override
    public AnswersEvent putCustomAttribute(String name, Number value) {
        return setNumberAttribute(name,value);
    }

    @Override
    public AnswersEvent putCustomAttribute(String name, String value) {
        return setStringAttribute(name,value);
    }

}
