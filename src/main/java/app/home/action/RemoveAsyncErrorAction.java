package app.home.action;

import com.dordatix.base.model.syncerror.StatusError;

/**
 * Removes a status error of a module once it is dealt with; a null error removes them all.
 */
public final class RemoveAsyncErrorAction extends BaseParcelableAction {
    public final StatusError error;

    public RemoveAsyncErrorAction(StatusError error) {
        this.error = error;
    }
}
