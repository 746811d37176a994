/*
 * Runs one behavior on a timer for every pulling request assigned to it, and moves each request
 * along its list of behaviors when a run ends. scheduleExecution arms the timer with the smallest
 * delay among the requests. The timer task takes a snapshot of the active tags and calls exec, and
 * the behavior calls back onExecutionFinished. The finish step updates the state of each request
 * in the snapshot, drops the requests whose stop policy says so, hands to the RequestForwarder the
 * requests whose next behavior is a different class, and then schedules again. The request map and
 * the flags are changed under the instance lock, while exec itself is called without holding it.
 */
package com.dordatix.android.pulling;

import com.dordatix.logger.Logger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

class PullingBehaviorManager implements Behavior.BehaviorListener {

    /**
     * Hands a request to the manager of another behavior class; PullingManager implements it.
     */
    interface RequestForwarder {

        void forwardRequest(PullingRequest request, Class behavior);
    }

    private final Behavior behavior;
    private final Scheduler scheduler;
    private final CurrentTimeProvider timeProvider;
    private final RequestForwarder requestForwarder;

    /**
     * Active requests keyed by tag; addRequest refuses a tag that is already present.
     */
    private Map<String, PullingRequest> requests;
    private boolean behaviorExecuting = false;
    /**
     * Tags present when the current or last run started. Only these requests are updated when the
     * run finishes, so a request added during a run waits for the next one.
     */
    private Set<String> executingTags = new HashSet<>();
    /**
     * Absolute due time in milliseconds of the pending run. addRequest compares against it to
     * decide whether a new request needs an earlier run.
     */
    private long nextExecutionTime;

    /**
     * scheduled is true from scheduleExecution until a run finishes. paused makes
     * scheduleExecution cancel the timer without arming it again.
     */
    boolean scheduled = false;
    boolean paused = false;

    PullingBehaviorManager(Behavior behavior, Scheduler scheduler, CurrentTimeProvider timeProvider, RequestForwarder requestForwarder) {

        this.behavior = behavior;
        this.scheduler = scheduler;
        this.timeProvider = timeProvider;
        this.requestForwarder = requestForwarder;
        this.requests = new HashMap<>();
    }

    /**
     * A single Runnable instance is used for both schedule and cancel, so a cancel removes exactly
     * this manager's pending run.
     */
    private Runnable executionTask = new Runnable() {

        @Override
        public void run() {

            // The flag and the snapshot are set under the lock, and exec is called afterwards
            // without it, so addRequest can still take the lock while the behavior works.
            synchronized (PullingBehaviorManager.this) {
                behaviorExecuting = true;
                executingTags = new HashSet<>(requests.keySet());
            }

            // message is built but not logged
            new StringBuilder("Executing behavior ").append(behavior.getClass());

            behavior.exec(PullingBehaviorManager.this);
        }
    };

    /**
     * Registers a request and decides whether to re-arm the timer; a duplicate tag is logged and
     * ignored. Example: the next run is due in 5000 ms and the new request's delay is 2000, so
     * 2000 < 5000 and scheduleExecution re-arms using the minimum delay over all requests. With a
     * delay of 8000, the pending run is kept.
     */
    final synchronized void addRequest(PullingRequest request) {

        PullingRequest existingRequest = requests.get(request.tag);
        if (existingRequest != null) {
            Logger.warn("request with tag : " + request.tag + " already running");
            return;
        }

        // Negative when the due time has passed, or when nothing has been scheduled yet, since
        // nextExecutionTime starts at 0.
        long remainingTime = nextExecutionTime - timeProvider.getCurrentTimeMillis();

        requests.put(request.tag, request);

        boolean scheduleExecution;
        // The first request always starts the timer. If a run is in progress or already due, the
        // rescheduling in finishExecution picks up the new request, so nothing is scheduled here.
        if (requests.size() == 1) {
            scheduleExecution = true ;
        } else if (behaviorExecuting || remainingTime < 0) {
            scheduleExecution = false;
        } else {
            scheduleExecution = getRequestDelay(request.tag) < remainingTime;
        }

        if (scheduleExecution) {
            scheduleExecution();
        }
    }

    @Override
    public final void onExecutionFinished(Error error) {

        finishExecution(error);
    }

    /**
     * Called with the lock held, from finishExecution. It stops the timer once no requests remain.
     */
    private void removeRequest(String requestTag) {

        requests.remove(requestTag);

        if (requests.isEmpty()) {
            scheduler.cancel(executionTask);
        }
    }

    /**
     * Works in three passes: it updates each request's state while collecting decisions into two
     * lists, then applies the removals, then the forwards. This keeps the requests map from being
     * changed while values() is being iterated.
     */
    private void finishExecution(Error error) {

        synchronized (this) {

            // message is built but not logged
            new StringBuilder("Behavior ").append(behavior.getClass()).append(" execution finished");

            behaviorExecuting = false;
            scheduled = false;

            long currentTime = timeProvider.getCurrentTimeMillis();
            boolean hasError  = error != null;

            List<String> requestToRemove = new LinkedList<>();
            Map<String, Integer> requestToForward = new HashMap<>();

            for (PullingRequest request : requests.values()) {

                String requestTag = request.tag;
                // Skips requests that were added after this run started.
                if (!executingTags.contains(requestTag)) {
                    continue;
                }
                PullingState state = request.state;

                Class currentBehavior = behavior.getClass();

                // True when this manager's class is the last entry of the request's list. Example:
                // behaviors [A, B, C] on manager C give index 2 == size - 1, so true. The next
                // index, 3, then wraps to 0, back to A.
                boolean lastBehavior = !request.behaviors.isEmpty() && request.behaviors.indexOf(currentBehavior) == request.behaviors.size() - 1;

                int nextBehaviorIndex = request.behaviors.indexOf(behavior.getClass()) + 1;
                if (nextBehaviorIndex >= request.behaviors.size()) {
                    nextBehaviorIndex = 0;
                }

                // An error increments errorCount and appends the error. A success on the last
                // behavior closes the iteration and resets errorCount, so isLastIterationSuccess
                // becomes true. A success on an earlier behavior leaves the state unchanged.
                if (hasError) {
                    state.totalDuration = currentTime - state.startTime;
                    state.errorCount += 1;
                    state.errors.addLast(error);
                } else if (lastBehavior) {
                    state.totalDuration = currentTime - state.startTime;
                    state.errorCount = 0;
                }

                // Removal is only considered after an error or a completed cycle, and only when a
                // stop policy is set. A failed request that is not stopped is neither removed nor
                // forwarded, so it stays here and the same behavior retries it.
                boolean removeRequest = (hasError || lastBehavior) && request.stopPolicy != null && request.stopPolicy.shouldStop();
                boolean forwardRequest = !hasError && !removeRequest;

                if (removeRequest) {
                    requestToRemove.add(requestTag);
                } else if (forwardRequest) {
                    requestToForward.put(request.tag, nextBehaviorIndex);
                }
            }

            //processing deletions
            for (String tagToRemove : requestToRemove) {
                removeRequest(tagToRemove);
            }

            //processing forwards
            for (Map.Entry<String, Integer> pair : requestToForward.entrySet()) {

                String tagToForward = pair.getKey();
                int nextBehaviorIndex = pair.getValue();

                PullingRequest forwardedRequest = requests.get(tagToForward);

                Class nextBehavior = forwardedRequest.behaviors.get(nextBehaviorIndex);

                // When the next behavior is this same class, the request stays here. Otherwise it
                // is removed before forwarding, so each request sits in one manager at a time.
                if (nextBehavior != behavior.getClass()) {

                    removeRequest(tagToForward);

                    requestForwarder.forwardRequest(forwardedRequest, nextBehavior);
                }
            }

            // Re-arms for the requests that remain; this does nothing when the map is empty or the
            // manager is paused.
            scheduleExecution();
        }
    }

    /**
     * Cancels any pending run. Unless there are no requests or the manager is paused, it then
     * schedules one after the smallest request delay, records the due time and sets scheduled.
     */
    final void scheduleExecution() {

        scheduler.cancel(executionTask);

        if (requests.isEmpty() || paused) {
            return;
        }

        long minDelay = getMinRequestDelay();

        nextExecutionTime = timeProvider.getCurrentTimeMillis() + minDelay;
        scheduled = true;

        scheduler.schedule(executionTask, minDelay);

        // message is built but not logged
        new StringBuilder("Behavior ").append(behavior.getClass()).append(" scheduled in ").append(minDelay).append(" ms");
    }

    /**
     * The delay is 0 when the request is mid-cycle, meaning this manager is not its first
     * behavior, and its last iteration had no errors, so later steps follow straight on. Otherwise
     * it is the value of the request's Delay policy. Example: behaviors [A, B] with errorCount 0
     * give 0 ms on manager B and delay.getDelay() on manager A.
     */
    private int getRequestDelay(String requestTag) {

        PullingRequest request = requests.get(requestTag);
        PullingState state = request.state;

        boolean lastIterationSuccess = state.isLastIterationSuccess();
        boolean firstBehavior = request.behaviors.get(0) == behavior.getClass();

        if (!firstBehavior && lastIterationSuccess) {
            return 0;
        } else {
            return request.delay.getDelay();
        }
    }

    /**
     * Stays Integer.MAX_VALUE on an empty map, but scheduleExecution returns before calling this
     * in that case.
     */
    private int getMinRequestDelay() {

        int minDelay = Integer.MAX_VALUE;

        for (String requestTag : requests.keySet()) {

            int delay = getRequestDelay(requestTag);

            if (delay < minDelay) {
                minDelay = delay;
            }
        }

        return minDelay;
    }
}
