/*
 * Backs the removal dialog: requestData looks the home up in a notifier and pushes its name to the
 * attached view, while removeUserAccessFromHome shows loading and dispatches a removal action
 * through a promise. Error and completion callbacks post to a Handler before touching the view. At
 * most one view is held, and every view call is skipped while none is attached.
 */
package com.dordatix.base.kit.ui.management.home.remove;

import android.os.Handler;

import com.dordatix.base.kit.error.FormattedErrorManager;
import com.dordatix.base.model.error.FormattedError;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.netflux.actions.parameters.homes.home.RemoveUserAccessFromHomeAction;
import com.dordatix.base.netflux.notifier.HomeNotifier;
import com.dordatix.logger.Logger;
import com.dordatix.netflux.dispatchers.SimpleDispatcher;

import java.util.List;

class RemoveSyleMexInteractorImpl implements RemoveSyleMexContract.Interactor {

    RemoveSyleMexInteractorImpl(SimpleDispatcher dispatcher,
                                   HomeNotifier homeNotifier,
                                   FormattedErrorManager errorManager) {

        this.dispatcher = dispatcher;
        this.notifier = homeNotifier;
        this.errorManager = errorManager;

        // A Handler built without a Looper binds to the constructing thread's Looper, so that
        // thread must have one, and all posted view updates run there.
        this.handler = new Handler();

        this.view = null;
    }

    @Override
    public void attachView(RemoveSyleMexContract.View view) {
        if(this.view != null){
            detachView(view);
        }

        this.view = view;
    }

    @Override
    public void detachView(RemoveSyleMexContract.View view) {
        // Compares by identity, so a stale view detaching late cannot unhook a newer one.
        if(this.view == view) {
            this.view = null;
        }
    }

    @Override
    public void requestData(String homeId) {
        Home home = notifier.get(homeId);
        // An unknown id only logs, and the title is left unset.
        if(home == null){
            Logger.error("Failed to retrieve home with id %s.", homeId);
            return;
        }

        //noinspection ConstantConditions
        if(view != null) {
            view.showTitle(home.name());
        }
    }

    @Override
    public void removeUserAccessFromHome(String homeId) {
        //noinspection ConstantConditions
        if(this.view != null) {
            this.view.showLoading();
        }

        // The outcome arrives only through the error and completion callbacks, both of which post
        // to handler before any view call.
        dispatcher.promise()
                .onError((returned, error, success) -> handleRemoveError(returned, error, success))
                .onCompletion(this::onRemoveResult)
                .dispatch(new RemoveUserAccessFromHomeAction(homeId));
    }

    // Errors are shown on the main thread; they count as handled while a view is attached.
    private boolean handleRemoveError(Object returned, Error error, boolean success) {
        handler.post(() -> RemoveSyleMexInteractorImpl.this.showError(error));
        return this.view != null;
    }

    private void showError(Error error){
        if(this.view != null) {
            // Only the first formatted error is shown; an empty list leaves the loading state on
            // screen.
            List<FormattedError> errorViewModels = this.errorManager.createErrors(error);
            if (!errorViewModels.isEmpty()) {
                this.view.showError(errorViewModels.get(0));
            }
        }
    }

    private void onRemoveResult(boolean success){
        if(!success){
            handler.post(this::notifyDismiss);
        }
    }

    /**
     * Runs on the handler's thread; a view detached in the meantime is not closed.
     */
    private void notifyDismiss() {
        //noinspection ConstantConditions
        if (this.view != null) {
            this.view.close();
        }
    }


    private final SimpleDispatcher dispatcher;
    private final HomeNotifier notifier;

    private final FormattedErrorManager errorManager;

    private final Handler handler;

    /**
     * The single attached view, null until attachView and after a matching detachView.
     */
    private RemoveSyleMexContract.View view;
}
