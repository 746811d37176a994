/*
 * Fixed dashboard events whose label becomes the Answers event name when they are logged without
 * attributes.
 */
package com.dordatix.base.tools.analytics.types;

public enum EDashAnalyticsEvent {

    eEnterToDashboard("Enter to dashboard"),
    eWidgetOnRestore("Widget onRestore");

    final public String label;

    EDashAnalyticsEvent(final String label) {
        this.label = label;
    }
}
