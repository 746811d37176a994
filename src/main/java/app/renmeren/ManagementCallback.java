package app.renmeren;

import com.dordatix.logger.Logger;

/**
 * View side of the renmeren management presenter. RenmerenCallbackImpl is the one
 * implementation; the presenter casts back to it to reach the activity.
 */
public interface ManagementCallback {

    /**
     * Reports an error met while the management screen is shown.
     */
    default void displayError(String message, Throwable error) {
        Logger.logWithCause(error, message);
    }
}
