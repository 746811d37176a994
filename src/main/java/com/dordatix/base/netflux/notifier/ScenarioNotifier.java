/*
 * Holds scenarios keyed by ScenarioKey, with ScenarioKey.getWildKey() given to the base class. It
 * reports added or updated scenarios to ScenarioListener through onScenarioUpdated. Updates pass
 * the current scenario only. Whole-map and removal callbacks are no-ops, and their flags report
 * false.
 */
package com.dordatix.base.netflux.notifier;

import com.dordatix.base.model.scenario.HomeScenario;
import com.dordatix.netflux.notifiers.MapNotifierBase;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

public class ScenarioNotifier extends MapNotifierBase<ScenarioKey, HomeScenario, ImmutableMap<ScenarioKey, HomeScenario>, NotifierListener> {

    public ScenarioNotifier() {
        super(ScenarioKey.getWildKey());
    }

    public final void executeNotification(NotifierListener listener, Map<ScenarioKey, HomeScenario> map) {
        // no-op
    }

    /**
     * Listeners must implement ScenarioListener or the cast throws ClassCastException.
     */
    @Override
    public final void executeNotification(NotifierListener listener, ScenarioKey key, HomeScenario object) {
        ((ScenarioListener) listener).onScenarioUpdated(key, object);
    }

    @Override
    public final void executeNotificationAdded(NotifierListener listener, ScenarioKey key, HomeScenario object) {
        ((ScenarioListener) listener).onScenarioUpdated(key, object);
    }

    /**
     * The previous scenario is ignored; listeners see only current.
     */
    @Override
    public final void executeNotificationUpdated(NotifierListener listener, ScenarioKey key, HomeScenario old,
                                                    HomeScenario current) {
        ((ScenarioListener) listener).onScenarioUpdated(key, current);
    }

    @Override
    public final void executeNotificationRemoved(NotifierListener listener, ScenarioKey key, HomeScenario object) {
        // no-op
    }

    /**
     * False matches the empty whole-map handler above.
     */
    @Override
    public final boolean shouldExecuteNotification() {
        return false;
    }

    /**
     * Per-key notification is on, routing through the keyed executeNotification above.
     */
    public final boolean shouldExecuteNotificationKey() {
        return true;
    }

    @Override
    public final boolean shouldExecuteNotificationAdded() {
        return true;
    }

    public final boolean shouldExecuteNotificationUpdated() {
        return true;
    }

    /**
     * Removal stays silent, with a false flag and an empty handler, unlike ModuleNotifier, which
     * forwards deletions.
     */
    @Override
    public final boolean shouldExecuteNotificationRemoved() {
        return false;
    }
}
