/*
 * Completes a locale save started by LocaleSyncLoader. On success it dispatches a ProfileUpdate
 * carrying the two strings given at construction. On either outcome it releases the callback hold
 * LocaleSyncLoader acquired.
 */
package app.profile;

import api.error.ApiError;
import api.error.ApiErrorCode;
import app.action.TrackedValue;
import app.api.callback.ResultCallback;
import app.dispatch2.ModelActionDispatcher;
import app.dispatch2.ModelDispatcher;
import app.profile.requests.ProfileUpdate;
import app.melrelix.ZonesHolder;
import com.dordatix.logger.Logger;

public final class ModificationCallback implements ResultCallback<ZonesHolder> {
    public final ModelActionDispatcher requestSender;
    public final String userId;
    public final String languageCode;
    public final TrackedValue responseHandler;

    public ModificationCallback(final ModelDispatcher dispatcher, final String userId, final String localeTag, final TrackedValue responseHandler) {
        this.requestSender = dispatcher;
        this.userId = userId;
        this.languageCode = localeTag;
        this.responseHandler = responseHandler;
    }

    @Override
    public boolean onError(ApiError error, boolean outdated) {
        final boolean retainError;
        // NothingToModify is treated as handled without being reported. Other errors are passed to
        // reportError, and its result is returned.
        if (error.code.equals(ApiErrorCode.NothingToModify)) {
            Logger.warning("NothingToModify error response. Unnecessary request");
            retainError = true;
        } else {
            retainError = requestSender.reportError(responseHandler, error, false);
        }
        responseHandler.getCallbacks().release();
        return retainError;
    }

    @Override
    public void onSuccess(ZonesHolder result) {
        final ProfileUpdate request = new ProfileUpdate();
        request.userId = userId;
        request.languageCode = languageCode;

        // Dispatched before the release below, so the acquired hold is still held while the update
        // is handed to the same callbacks.
        requestSender.dispatch(request, responseHandler.getCallbacks());

        responseHandler.getCallbacks().release();
    }
}
