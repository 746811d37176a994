package notificationaction;

import com.dordatix.base.kit.notification.action.ActionRequest;

/**
 * Told when the action handler has finished a notification action. Both methods do nothing
 * unless overridden, so a listener only needs to override what it cares about.
 */
public interface ActionCallback {

    default void onActionSucceeded(ActionRequest request) {
    }

    default void onActionFailed(ActionRequest request, Throwable error) {
    }
}
