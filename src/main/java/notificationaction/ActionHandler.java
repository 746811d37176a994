package notificationaction;

import com.dordatix.base.kit.notification.action.ActionRequest;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs the notification actions that ActionService receives and tells the registered callbacks
 * how each one ended. Subclasses do the work of an action in perform.
 */
public abstract class ActionHandler {

    private final List<ActionCallback> callbacks = new CopyOnWriteArrayList<>();

    public void addCallback(ActionCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(ActionCallback callback) {
        callbacks.remove(callback);
    }

    public void handleAction(ActionRequest request) {
        try {
            perform(request);
        } catch (RuntimeException e) {
            for (ActionCallback callback : callbacks) {
                callback.onActionFailed(request, e);
            }
            return;
        }
        for (ActionCallback callback : callbacks) {
            callback.onActionSucceeded(request);
        }
    }

    /**
     * Does the work of one action; a thrown exception reports the action as failed.
     */
    protected abstract void perform(ActionRequest request);
}
