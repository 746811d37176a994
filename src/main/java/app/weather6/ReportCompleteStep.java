/*
 * Completion step of the dissociate flow. Unless completion is forced, it dispatches a
 * HomeOptionsAction under the tracked callbacks. In both cases it then releases those callbacks,
 * balancing the acquire in DissociateFavoriteAction.create.
 */
package app.weather6;

import app.action.CompletionListener;
import app.action.TrackedValue;
import app.action.Tracker;
import app.dispatch2.ModelDispatcher;
import app.home.action.HomeOptionsAction;

public final class ReportCompleteStep implements CompletionListener {

    public final ModelDispatcher dispatcher;
    public final TrackedValue trackedValue;

    public ReportCompleteStep(TrackedValue trackedValue, ModelDispatcher dispatcher) {
        this.dispatcher = dispatcher;
        this.trackedValue = trackedValue;
    }

    @Override
    public final void onComplete(boolean force) {
        final TrackedValue trackedValue = this.trackedValue;
        if (!force) {
            HomeOptionsAction action = new HomeOptionsAction();
            Tracker tracker = trackedValue.getCallbacks();
            // Dispatch comes before the release, so the follow-up request takes the tracker while
            // it is still held.
            this.dispatcher.dispatch(action, tracker);
        }
        trackedValue.getCallbacks().release();
    }
}
