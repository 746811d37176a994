/*
 * Serves the rename dialog: it reads the user's homes from the notifier to fill the form, and
 * sends a ChangeHomeNameAction through the dispatcher's promise to rename. Outcomes from the
 * promise are posted onto the handler's thread, then shown on whichever view is attached at that
 * moment, so a detached view gets nothing. Only one view is held; attaching a new one replaces the
 * old.
 */
package com.dordatix.base.kit.ui.management.home.rename;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.dordatix.base.kit.error.FormattedErrorManager;
import com.dordatix.base.model.error.FormattedError;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.netflux.actions.parameters.homes.home.ChangeHomeNameAction;
import com.dordatix.base.netflux.notifier.HomeNotifier;
import com.dordatix.logger.Logger;
import com.dordatix.netflux.dispatchers.SimpleDispatcher;

import java.util.List;

class RenameHomeInteractorImpl implements RenameHomeContract.Interactor {

    private final HomeNotifier notifier;
    private final SimpleDispatcher dispatcher;
    private final FormattedErrorManager errorManager;
    private final Handler handler;
    private RenameHomeContract.View view;

    RenameHomeInteractorImpl(SimpleDispatcher dispatcher, HomeNotifier notifier, FormattedErrorManager errorManager) {
        this.dispatcher = dispatcher;
        this.notifier = notifier;
        this.errorManager = errorManager;
        // The no-argument Handler binds to the constructing thread's Looper, so that thread must
        // have one; posted results run there.
        this.handler = new Handler();
        this.view = null;
    }

    @Override
    public void attachView(RenameHomeContract.View view) {
        if (this.view != null)
            detachView(this.view);

        this.view = view;
    }

    @Override
    public void detachView(RenameHomeContract.View view) {
        // Compared by identity, so a stale view detaching late cannot clear a newer one.
        if (this.view == view)
            this.view = null;
    }

    @Override
    public void requestData(@NonNull String homeId) {
        List<Home> homes = this.notifier.get();
        // Either lookup failing logs and returns without touching the view, leaving the form
        // unfilled.
        if (homes == null) {
            Logger.error("Failed to retrieve user homes.");
            return;
        }

        Home home = this.notifier.get(homeId);
        if (home == null) {
            Logger.error("Failed to retrieve home with id %s.", homeId);
            return;
        }

        if (this.view != null)
            this.view.presentViewModel(home, homes);
    }

    @Override
    public void renameHome(@NonNull String homeId, @NonNull String newName) {
        if (this.view != null)
            this.view.displayLoading();

        this.dispatcher.promise().onError((o, error, retry) -> handlePromiseError(o, error, retry)).onCompletion(
                discard -> {
                    handleResult(discard);
                }).dispatch(
                new ChangeHomeNameAction(homeId, newName));
    }

    private boolean handlePromiseError(Object o, Error error, boolean retry) {
        // Presentation is deferred to the handler thread; the returned flag reflects only whether
        // a view was attached when the error arrived.
        this.handler.post(() -> presentError(error));
        return this.view != null;
    }

    private void presentError(Error error) {
        if (this.view == null)
            return;

        List<FormattedError> errors = this.errorManager.createErrors(error);
        // Only the first formatted error is shown; an empty list shows nothing and leaves the
        // loading view up.
        if (!errors.isEmpty())
            this.view.displayError(errors.get(0));
    }

    private void handleResult(boolean discard) {
        // A discarded completion posts nothing, so no success is shown.
        if (!discard)
            this.handler.post(() -> notifySuccess());
    }

    private void notifySuccess() {
        if (this.view != null)
            this.view.displaySuccess();
    }

}
