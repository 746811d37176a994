/*
 * Keeps scenario lists keyed by home id and reports added or updated keys to ScenarioListListener.
 * The added and per-key paths pass the given list, while the update path passes the current list
 * and drops the old one. Whole-map and removal callbacks are empty, and their should-execute flags
 * report false, while the per-key, added and updated flags report true.
 */
package com.dordatix.base.netflux.notifier;

import com.dordatix.base.model.scenario.HomeScenario;
import com.dordatix.netflux.notifiers.MapNotifierBase;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

public class ScenarioListNotifier extends MapNotifierBase<String, ImmutableList<HomeScenario>, ImmutableMap<String, ImmutableList<HomeScenario>>, NotifierListener> {

    public final void executeNotification(NotifierListener listener,
                                             Map<String, ImmutableList<HomeScenario>> map) {
        // no-op
    }

    /**
     * Listeners must implement ScenarioListListener or the cast throws ClassCastException.
     */
    @Override
    public final void executeNotification(NotifierListener listener, String key,
                                             ImmutableList<HomeScenario> object) {
        ((ScenarioListListener) listener).onScenarioListUpdated(key, object);
    }

    @Override
    public final void executeNotificationAdded(NotifierListener listener, String key,
                                                  ImmutableList<HomeScenario> object) {
        ((ScenarioListListener) listener).onScenarioListUpdated(key, object);
    }

    /**
     * Only current is forwarded; a listener that needs the difference must keep the previous list
     * itself.
     */
    @Override
    public final void executeNotificationUpdated(NotifierListener listener, String key,
                                                    ImmutableList<HomeScenario> old,
                                                    ImmutableList<HomeScenario> current) {
        ((ScenarioListListener) listener).onScenarioListUpdated(key, current);
    }

    @Override
    public final void executeNotificationRemoved(NotifierListener listener, String key,
                                                    ImmutableList<HomeScenario> object) {
        // no-op
    }

    /**
     * False matches the empty whole-map handler above.
     */
    @Override
    public final boolean shouldExecuteNotification() {
        return false;
    }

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
     * Removals are not reported: the flag is false and the handler has no body.
     */
    @Override
    public final boolean shouldExecuteNotificationRemoved() {
        return false;
    }

    public ScenarioListNotifier() {
        super("");
    }
}
