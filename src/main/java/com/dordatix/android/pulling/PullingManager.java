/*
 * Keeps one PullingBehaviorManager per behavior class, passes requests between them, and pauses or
 * resumes them as the app's visibility changes. The constructor registers itself as the lifecycle
 * tracker's listener. When a class appears more than once in the behavior list, only the first
 * instance is used.
 */
package com.dordatix.android.pulling;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PullingManager implements AppLifecycleTracker.AppVisibilityListener, PullingBehaviorManager.RequestForwarder {

    private final Scheduler scheduler;
    private final CurrentTimeProvider timeProvider;

    private Map<Class, PullingBehaviorManager> managers;

    public PullingManager(Scheduler scheduler, CurrentTimeProvider timeProvider, AppLifecycleTracker appLifecycleTracker, List<Behavior> behaviors) {

        this.scheduler = scheduler;
        this.timeProvider = timeProvider;

        appLifecycleTracker.visibilityListener = this;

        this.managers = new HashMap<>();
        for (Behavior behavior : behaviors) {
            if (!managers.containsKey(behavior.getClass())) {
                managers.put(behavior.getClass(), new PullingBehaviorManager(behavior, this.scheduler, this.timeProvider, this));
            }
        }
    }

    @Override
    public final void onForeground() {

        // Unpauses every manager and schedules each one that has no run pending; a manager whose
        // scheduled flag is still true keeps its timer.
        for (PullingBehaviorManager manager : managers.values()) {
            manager.paused = false;
            if (!manager.scheduled) {
                manager.scheduleExecution();
            }
        }
    }

    @Override
    public final void onBackground() {

        // Only sets the flag. A timer that is already pending still fires. After that run,
        // scheduleExecution does not re-arm, and because scheduled stays false, onForeground
        // starts the manager again.
        for (PullingBehaviorManager manager : managers.values()) {
            manager.paused = true;
        }
    }

    @Override
    public final void forwardRequest(PullingRequest request, Class behavior) {

        // Throws PullingRequestError when no manager exists for the class. Otherwise the target
        // manager applies its own duplicate-tag and scheduling rules.
        PullingBehaviorManager manager = managers.get(behavior);
        if (manager == null) {
            throw new PullingRequestError("Unknown behaviour " + behavior.getName());
        } else {
            manager.addRequest(request);
        }
    }
}
