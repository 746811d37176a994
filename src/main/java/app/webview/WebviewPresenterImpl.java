/*
 * Presenter for the web view screen. It dispatches work as actions through the model action
 * dispatcher and posts view updates to a handler on the main looper, guarded by the view field.
 * attachView sets that field and detach clears it. loadData shows the loading state and dispatches
 * a HomeOptionsAction, then, through RefreshCallback, a GetHomeStatusAction for the current home;
 * errors from both go through ErrorCallback. registerTokenListener reacts to token failures and
 * logs the user out when the token is invalid.
 */
package app.webview;

import webviewkit.WebviewView;

import android.os.Handler;
import android.os.Looper;

import androidx.room.AttachedViewTask;

import com.dordatix.logger.Logger;

import api.error.ApiError;
import app.dashboard.RouteHandler;
import app.di.DialogReasons;
import app.di.LogoutTask;
import app.dispatch.BaseDataCreator;
import app.dispatch2.ActionEmitter;
import app.dispatch2.ModelActionDispatcher;
import app.errors2.ErrorFormatter;
import app.events2.ConfirmAction;
import app.graph.units.User;
import app.home.model2.CreatedModel;
import app.home.action.HomeOptionsAction;
import app.ui.actions.DispatchRunnable;
import app.ui4.HomeController;
import app.useragent.UserAgentBuilder;

public final class WebviewPresenterImpl implements WebviewPresenter {

    public final RouteHandler<?> session;
    public final HomeController tokenManager;
    public final DialogReasons homeManager;
    public final Handler handler;
    public final ModelActionDispatcher requestQueue;
    public final ConfirmAction roomRepository;
    public final ErrorFormatter errorFormatter;
    /**
     * Null whenever no view is attached; ErrorDisplayRunnable and ShowContentRunnable check it
     * before touching the screen.
     */
    public WebviewView view;

    public WebviewPresenterImpl(RouteHandler routeHandler, HomeController homeController, DialogReasons dialogReasons, BaseDataCreator baseDataCreator, ConfirmAction confirmAction, ErrorFormatter errorFormatter) {
        this.session = routeHandler;
        this.tokenManager = homeController;
        this.homeManager = dialogReasons;
        // Bound to the main looper, so posted runnables update views on the UI thread whatever
        // thread the callbacks run on.
        this.handler = new Handler(Looper.getMainLooper());
        this.requestQueue = baseDataCreator;
        this.roomRepository = confirmAction;
        this.errorFormatter = errorFormatter;
    }

    @Override // app.webview.WebviewPresenter
    public void logout() {
        DialogReasons dialogReasons = this.homeManager;
        Object model = dialogReasons.navigationDispatcher.getModel();
        // The user is read from the navigation model only when that model is a CreatedModel with
        // base data; otherwise it stays null and the normal logout path runs.
        User user = model instanceof CreatedModel && ((CreatedModel) model).baseData != null ? ((CreatedModel) model).baseData.user : null;
        // A user whose email equals the fixed guest literal completes the dialog flow instead of
        // running LogoutTask.
        if (user != null && "guest@mail.example".equals(user.getEmail())) {
            dialogReasons.complete(null, null, true);
        } else {
            LogoutTask logoutTask = new LogoutTask(dialogReasons, null);
            logoutTask.run();
        }
    }

    @Override // app.webview.WebviewPresenter
    public void loadData(boolean loading) {
        this.handler.post(new ShowContentRunnable(this));
        // A fresh emitter is created for each call. The completion listener is registered and the
        // error filter set before dispatchOne, so both are in place when the action resolves.
        ActionEmitter emitter = this.requestQueue.createEmitter();
        emitter.register(new RefreshCallback(this, loading));
        ErrorCallback errorCallback = new ErrorCallback(this);
        emitter.sink.resultFilter = errorCallback;
        emitter.dispatchOne(new HomeOptionsAction());
    }

    @Override // app.webview.WebviewPresenter
    public void registerTokenListener() {
        this.tokenManager.onSuccessHandler(new app.ui4.ErrorCallback() {

            @Override // app.ui4.ErrorCallback
            public void onFailure2() {
                handler.post(new AttachedViewTask(WebviewPresenterImpl.this, 2));
            }

            @Override // app.ui4.ErrorCallback
            public boolean onRetry(final ApiError apiError, final boolean cache) {
                // An invalid or broken token logs the user out and returns false. Other errors are
                // shown through ErrorCallback only while a view is attached, and then the method
                // returns true.
                if (ApiError.getType(apiError) == ApiError.ErrorType.eInvalidOrBrokenToken) {
                    Logger.info("invalid grant detected. let's logout user");
                    logout();
                } else if (view != null) {
                    handler.post(new DispatchRunnable(2, new ErrorCallback(WebviewPresenterImpl.this), apiError));
                    return true;
                }
                return false;
            }
        });
    }

    @Override // app.webview.WebviewPresenter
    public void attachView(WebviewView graphView) {
        this.view = graphView;
    }

    @Override // app.webview.WebviewPresenter
    public void detach() {
        this.view = null;
    }

    @Override // app.webview.WebviewPresenter
    public String getUserAgent() {
        String version = this.session.getVersion();
        this.session.prepare();
        this.session.reset();
        // The fixed build number is passed both as an int and as a string, together with the
        // session's version.
        return UserAgentBuilder.buildUserAgent(4406001, version, "4406001");
    }
}
