/*
 * Carries out a module removal for one attached view and decides when to report it done.
 * removeModule looks up the module, shows loading, listens for module events on the key and asks
 * the ModuleRemover to remove it. After the remover succeeds, the home's data is refreshed about
 * every 10 s, and a 20 s timeout reports success anyway; a delete event for the module reports
 * success sooner. detachView stops the listening and cancels both pending runnables.
 */
package com.dordatix.base.kit.ui.management.module.remove;

import android.os.Handler;

import com.dordatix.base.kit.error.FormattedErrorManager;
import com.dordatix.base.model.error.FormattedError;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.netflux.actions.parameters.GetHomesDataAction;
import com.dordatix.base.netflux.notifier.ModuleKey;
import com.dordatix.base.netflux.notifier.ModuleListener;
import com.dordatix.base.netflux.notifier.ModuleNotifier;
import com.dordatix.logger.Logger;
import com.dordatix.netflux.dispatchers.SimpleDispatcher;

import java.util.List;

@SuppressWarnings("WeakerAccess")
class RemoveModuleInteractorImpl implements RemoveModuleContract.Interactor {

    // Dispatchers
    private final SimpleDispatcher dispatcher;
    private final ModuleRemover remover;

    // Helpers
    private final FormattedErrorManager errorManager;

    // Notifiers
    private final ModuleNotifier notifier;

    // Members
    private RemoveModuleContract.View view = null;
    private ModuleKey moduleKey = null;
    /**
     * Success is decided by module id alone, compared with the key saved by removeModule.
     */
    private final ModuleListener moduleListener = new ModuleListener() {
        @Override
        public void updateDone() {
        }

        @Override
        public void onModuleUpdated(ModuleKey moduleKey, Module module) {
            // No op
        }

        @Override
        public void onModuleDeleted(ModuleKey moduleKey, Module module) {
            // Notify success when user's module has been removed from result
            if (module.id().equals(RemoveModuleInteractorImpl.this.moduleKey.moduleId)) {
                if (null != view) {
                    view.displaySuccess();
                }
            }
        }
    };

    /**
     * Keeps moduleListener from being added twice and lets detachView remove it only when it was
     * added.
     */
    private boolean listening = false;
    /**
     * Counts failed refreshes since the last removal start; handleRetryError raises it and
     * scheduleRetry resets it when a refresh did not finish.
     */
    private int retryCount = 0;

    // Remover
    private final ModuleRemover.Listener removeListener = new ModuleRemover.Listener() {
        // Example: the remover succeeds at t=0 and a refresh runs at t=10 s; if it finishes at
        // t=11 s another is queued for t=21 s, but the timeout at t=20 s reports success and
        // cancels it.
        @Override
        public void onSuccess() {
            // Post timeout handling
            handler.postDelayed(timeoutRunnable, 20000 /* 20s */);
            handler.postDelayed(retryRunnable, 10000 /* 10s */);
        }

        @Override
        public void onError(final Error error) {
            // Posting moves formatting and display onto the handler's thread, whatever thread the
            // remover calls back on.
            handler.post(() -> showError(error));
        }

        private void showError(Error error) {
            if (null != view) {
                // Format error
                List<FormattedError> formattedErrors = RemoveModuleInteractorImpl.this.errorManager.createErrors(error);
                if (!formattedErrors.isEmpty()) {
                    // Display first error
                    view.displayError(formattedErrors.get(0));
                }
            }
        }
    };

    // Handling
    private final Handler handler = new Handler();
    private final Runnable timeoutRunnable = () -> onTimeout();
    private final Runnable retryRunnable = () -> refreshHomes();

    /**
     * The handler field uses the no-argument Handler constructor, so this object must be created
     * on a thread with a Looper, and every posted step runs there.
     */
    RemoveModuleInteractorImpl(SimpleDispatcher dispatcher,
                               ModuleRemover remover,
                               FormattedErrorManager errorManager,
                               ModuleNotifier notifier) {
        this.dispatcher = dispatcher;
        this.remover = remover;
        this.errorManager = errorManager;
        this.notifier = notifier;
    }

    @Override
    public void attachView(RemoveModuleContract.View view) {
        // Replacing a view fully detaches the old one, which also cancels any removal still
        // waiting on timeout or retry.
        if (null != this.view) {
            detachView(this.view);
        }

        this.view = view;
    }

    @Override
    public void detachView(RemoveModuleContract.View view) {
        // Only a matching view is cleared, but the listener and runnables are torn down whatever
        // view is passed.
        if (this.view == view) {
            this.view = null;
        }

        // Remove listener
        if (listening) {
            listening = false;
            notifier.removeListener(moduleKey, moduleListener);
        }

        // Cancel pending runnables
        handler.removeCallbacks(timeoutRunnable);
        handler.removeCallbacks(retryRunnable);
    }

    @Override
    public void removeModule(ModuleKey moduleKey) {
        // Get module
        Module module = notifier.get(moduleKey);
        // A module the notifier no longer knows is treated as already removed, so the dialog
        // closes without calling the remover or saving the key.
        if (null == module) {
            // Logging
            Logger.c("Couldn't retrieve module for key [%s, %s].", moduleKey.homeId, moduleKey.moduleId);

            // Notify view
            if (null != view) {
                view.displaySuccess();
            }

            // Bail out
            return;
        }

        // Save module key
        this.moduleKey = moduleKey;

        // Reset
        retryCount = 0;

        // Notify view
        if (null != view) {
            view.displayLoading();
        }

        // Add listener
        if (!listening) {
            listening = true;
            this.notifier.addListener(moduleKey, moduleListener);
        }

        // Start removal
        remover.removeModule(module, removeListener);
    }

    /**
     * Runs 20 s after the remover succeeded if no delete event came first; it reports success and
     * drops any queued refresh.
     */
    private void onTimeout() {
        // Notify view
        if (null != view) {
            view.displaySuccess();
        }

        // Cancel pending runnables
        handler.removeCallbacks(timeoutRunnable);
        handler.removeCallbacks(retryRunnable);
    }

    /**
     * Reloads data for the saved home through the dispatcher; handleRetryError and scheduleRetry
     * receive the outcome.
     */
    private void refreshHomes() {
        // Workflow
        dispatcher.promise()
                .onError(this::handleRetryError)
                .onCompletion(this::scheduleRetry)
                .dispatch(new GetHomesDataAction(moduleKey.homeId));
    }

    private boolean handleRetryError(Object result, Error error, boolean finished) {
        // Increment retry count
        retryCount++;

        // Error handling once complete
        if (retryCount >= Integer.MAX_VALUE) {
            // Format error
            List<FormattedError> formattedErrors = RemoveModuleInteractorImpl.this.errorManager.createErrors(error);
            if (!formattedErrors.isEmpty()) {
                // Cancel pending runnables
                handler.removeCallbacks(timeoutRunnable);
                handler.removeCallbacks(retryRunnable);

                // Notify view
                handler.post(() -> showFirstError(formattedErrors));
                return null != view;
            }
        }

        // All good
        return false;
    }

    private void showFirstError(List<FormattedError> formattedErrors) {
        if (null != view) {
            view.displayError(formattedErrors.get(0));
        }
    }

    /**
     * An unfinished completion resets the count; a finished one queues the next refresh 10 s
     * later, until detachView or onTimeout removes it.
     */
    private void scheduleRetry(boolean finished) {
        if (!finished) {
            retryCount = 0;
        } else if (retryCount < Integer.MAX_VALUE) {
            // Post retry handling
            handler.postDelayed(retryRunnable, 10000 /* 10s */);
        }
    }
}
