/*
 * Drives the web view screen. It refreshes the auth token and hands the new access token to the
 * view. It also reloads home data and then the selected home's status through the dispatcher,
 * showing a loading indicator while that runs. The view sits in a mutable field that attach sets
 * and detach clears, and every UI call checks it for null, so results arriving after detach are
 * dropped. Most view updates are posted to a main-looper Handler so they run on the main thread.
 */
package com.dordatix.base.kit.webview;

import android.os.Handler;
import android.os.Looper;

import com.dordatix.api.error.RequestError;
import com.dordatix.auth.AuthManager;
import com.dordatix.auth.Listener;
import com.dordatix.base.kit.App;
import com.dordatix.base.kit.core.LogOutManager;
import com.dordatix.base.kit.error.FormattedErrorManager;
import com.dordatix.base.kit.utils.UserAgentUtils;
import com.dordatix.base.model.error.FormattedError;
import com.dordatix.base.netflux.actions.parameters.GetHomeStatusAction;
import com.dordatix.base.netflux.actions.parameters.GetHomesDataAction;
import com.dordatix.base.netflux.notifier.SelectedHomeNotifier;
import com.dordatix.netflux.actions.ActionError;
import com.dordatix.netflux.dispatchers.Dispatcher;

class WebviewPresenterImpl implements WebviewContract.Presenter {
    private final App app;
    private final AuthManager authManager;
    private final LogOutManager logOutManager;
    private final Handler mainHandler;
    private final Dispatcher dispatcher;
    private final SelectedHomeNotifier notifier;
    private final FormattedErrorManager errorManager;

    private WebviewContract.View view;

    public WebviewPresenterImpl(
            App app,
            AuthManager authManager,
            LogOutManager logOutManager,
            Dispatcher dispatcher,
            SelectedHomeNotifier notifier,
            FormattedErrorManager errorManager) {
        this.app = app;
        this.authManager = authManager;
        this.logOutManager = logOutManager;
        // Bound to the main looper, so posted UI updates run on the main thread whatever thread
        // the callbacks arrive on.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.dispatcher = dispatcher;
        this.notifier = notifier;
        this.errorManager = errorManager;
    }

    @Override
    public void attach(WebviewContract.View view) {
        this.view = view;
    }

    @Override
    public void detach(WebviewContract.View view) {
        // The argument is ignored, so any detach call clears the current view, even one made by a
        // different view.
        this.view = null;
    }

    @Override
    public void refreshToken() {
        this.authManager.refreshTokenIfNeeded(new Listener() {

            @Override
            public void onSuccess() {
                mainHandler.post(() -> showRefreshedView());
            }

            private void showRefreshedView() {
                if (view != null) {
                    view.refreshView(authManager.getAccessToken());
                }
            }

            @Override
            public boolean onFailure(RequestError error, boolean isServerError) {
                // The error is posted only when a view is attached at failure time; the view is
                // checked again inside showRefreshError because it may be detached before the post
                // runs.
                if (view != null) {
                    mainHandler.post(() -> showRefreshError(error));
                    return true;
                }
                return false;
            }

            private void showRefreshError(RequestError error) {
                if (view != null) {
                    view.hideLoadingIndicator();
                    // Only the first formatted error is shown.
                    view.errorReceived(errorManager.createErrors(error).get(0));
                }
            }
        });
    }

    @Override
    public String getUserAgent() {
        return UserAgentUtils.getUserAgent(app);
    }

    @Override
    public void logout() {
        logOutManager.logout();
    }

    @Override
    public void refreshUserData(boolean mustFinish) {
        // The indicator is posted rather than shown directly, so it appears on the main thread
        // whichever thread calls refreshUserData.
        mainHandler.post(() -> showLoadingIndicator());
        // Chains two requests: home data first, then, on success, the selected home's status. A
        // failure in either step goes to a fresh ActionError that hides the indicator and shows
        // the first formatted error.
        dispatcher.promise()
                .success(isHomedataRefreshed -> fetchHomeStatus(mustFinish, isHomedataRefreshed))
                .error(createActionError())
                .dispatch(new GetHomesDataAction());
    }

    private void showLoadingIndicator() {
        if (view != null) {
            view.displayLoadingIndicator();
        }
    }

    private ActionError createActionError() {
        return new ActionError() {
            @Override
            public boolean onError(Object source, Error error, boolean isServerError) {
                mainHandler.post(() -> showError(error));
                return false;
            }

            private void showError(Error error) {
                if (view != null) {
                    view.hideLoadingIndicator();
                    view.errorReceived(errorManager.createErrors(error).get(0));
                }
            }
        };
    }

    private void fetchHomeStatus(boolean mustFinish, boolean isHomedataRefreshed) {
        String homeId = notifier.get();
        // With no selected home the chain stops here, so the view is neither dismissed nor has its
        // indicator hidden.
        if (homeId != null) {
            dispatcher.promise()
                      .error(createActionError())
                      .success(isHomeRooomCountUpdated -> onHomesDataFetched(mustFinish, isHomeRooomCountUpdated))
                      .dispatch(new GetHomeStatusAction(homeId));
        }
    }

    private void onHomesDataFetched(boolean mustFinish, boolean isHomeRooomCountUpdated) {
        // When mustFinish is true the view is dismissed through the main handler; otherwise only
        // the loading indicator is hidden, directly on the thread that delivered the success.
        if (mustFinish) {
            mainHandler.post(() -> dismissView());
        } else {
            if (view != null) {
                view.hideLoadingIndicator();
            }
        }
    }

    private void dismissView() {
        if (view != null) {
            view.dismiss();
        }
    }
}
