/*
 * Builds and sends analytics events for the started, completed and cancelled stages of a setup
 * step, each through EventTracker.track. Every event carries the step's route as item_name and a
 * bracketed module type list as module_types. Started and cancelled events take the types from
 * step.productTypes, while completed events use the ModuleType array passed in. Cancelled and
 * completed events also carry the duration.
 */
package app.analytics.installer;

import app.analytics.EventTracker;
import analytics.AnalyticsEvent;
import app.sync.ModuleType;

import setup2.SetupStep;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class InstallationEvents {

    public static void trackStarted(SetupStep step) {
        AnalyticsEvent event = new AnalyticsEvent("installation_started", 0);
        event.params.putString("item_name", step.route);
        // Arrays.toString formats the array as "[a, b]", and a null productTypes array gives the
        // text "null".
        event.params.putString("module_types", Arrays.toString(step.productTypes));

        EventTracker.track(event);
    }

    public static void trackCompleted(SetupStep step, ModuleType[] modules,
                                      long moduleCount, long duration) {
        // A null modules array is skipped, so module_types becomes "[]". Two modules with typeName
        // "a" and "b" give "[a, b]".
        List<String> moduleTypeList = new ArrayList<>();
        if (modules != null) {
            for (ModuleType type : modules) {
                moduleTypeList.add(type.typeName);
            }
        }

        AnalyticsEvent event = new AnalyticsEvent("installation_completed", 0);
        event.params.putString("item_name", step.route);
        event.params.putString("module_types", moduleTypeList.toString());
        event.params.putLong("quantity", moduleCount);
        event.params.putLong("duration", duration);

        EventTracker.track(event);
    }

    public static void trackCancelled(SetupStep step, long duration) {
        AnalyticsEvent event = new AnalyticsEvent("installation_cancelled", 0);
        event.params.putString("item_name", step.route);
        event.params.putString("module_types", Arrays.toString(step.productTypes));
        event.params.putLong("duration", duration);

        EventTracker.track(event);
    }

}
