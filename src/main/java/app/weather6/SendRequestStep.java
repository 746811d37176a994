/*
 * Completion step of the add-module flow. When completion is not successful, it dispatches a
 * TextItem built from the home id, with its text set to the module id, under the tracked
 * callbacks. In either case it then releases them, balancing the acquire in
 * AddModuleAction.create.
 */
package app.weather6;

import app.action.CompletionListener;
import app.action.TrackedValue;
import app.action.Tracker;
import app.dispatch2.ModelDispatcher;
import app.home.models.TextItem;

public final class SendRequestStep implements CompletionListener {

    public final ModelDispatcher dispatcher;
    public final String homeId;
    public final String moduleId;
    public final TrackedValue trackedValue;

    public SendRequestStep(ModelDispatcher dispatcher, String homeId, String moduleId, TrackedValue trackedValue) {
        this.dispatcher = dispatcher;
        this.homeId = homeId;
        this.moduleId = moduleId;
        this.trackedValue = trackedValue;
    }

    @Override
    public final void onComplete(boolean success) {
        final TrackedValue trackedValue = this.trackedValue;
        if (!success) {
            TextItem item = new TextItem(this.homeId);
            // text holds the module id, the field RemoveEntryAction reads as the module to drop.
            item.text = this.moduleId;
            Tracker tracker = trackedValue.getCallbacks();
            this.dispatcher.dispatch(item, tracker);
        }
        trackedValue.getCallbacks().release();
    }
}
