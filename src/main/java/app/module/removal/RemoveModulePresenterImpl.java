/*
 * Runs one module removal and keeps the dialog's screen state. loadModule looks up the module,
 * shows loading, registers once for updates on it and hands it to the loader; an update for that
 * module later dismisses the dialog. Helper listeners and tasks share handler, retryCount, loading
 * and view with this class. attachView must come before loadModule for the UI to change.
 */
package app.module.removal;

import android.os.Handler;
import android.view.View;

import app.di2.ModuleLoader;
import app.dispatch.CreatorDispatcher;
import app.dispatch2.ActionRouter;
import app.errors2.ErrorFormatter;
import app.events2.ModuleEventBinder;
import app.install2.StationTask;
import app.sync.SyncState;

import com.dordatix.base.netflux.notifier.ModuleKey;
import com.dordatix.logger.Logger;

public final class RemoveModulePresenterImpl implements RemoveModulePresenter {

    public final ModuleEventBinder moduleRepository;
    public final ActionRouter actionRouter;
    public final ModuleLoadListener moduleLoader;
    public final ErrorFormatter moduleStore;
    public final ModuleEventListener moduleUpdateListener;
    public final LoadCallbackAdapter loadCallback;
    public final Handler handler;
    public final com.google.android.material.textfield.RemovalTimeoutTask retryRunnable;
    public final StationTask timeoutRunnable;

    /**
     * Null when no dialog is attached; code that uses it casts it to FragmentErrorHandler.
     */
    public BaseGraphPresenter view;
    public ModuleKey moduleKey;
    /**
     * True between register in loadModule and the notification in detachView, which keeps the two
     * paired.
     */
    public boolean loading;

    /**
     * Reset to 0 by each loadModule and by a false network result, and incremented by
     * RetryErrorHandler on each result.
     */
    public int retryCount;

    public RemoveModulePresenterImpl(CreatorDispatcher  actionRouter,
                              ModuleLoader    moduleLoader,
                              ErrorFormatter  moduleStore,
                              ModuleEventBinder moduleRepository) {
        this.actionRouter        = actionRouter;
        this.moduleLoader        = moduleLoader;
        this.moduleStore         = moduleStore;
        this.moduleRepository = moduleRepository;

        this.moduleUpdateListener = new ModuleEventListener(this);
        this.loadCallback         = new LoadCallbackAdapter(this);
        // A Handler with no Looper argument binds to the looper of the thread that builds the
        // presenter.
        this.handler              = new Handler();
        this.retryRunnable        = new com.google.android.material.textfield.RemovalTimeoutTask(this, 1);
        this.timeoutRunnable      = new StationTask(this, 1);

        this.view       = null;
        this.moduleKey  = null;
        this.loading    = false;
        this.retryCount = 0;
    }

    @Override
    public final void loadModule(ModuleKey moduleKey) {

        ModuleEventBinder moduleRepo = moduleRepository;

        SyncState module = moduleRepo.loadValue(moduleKey);

        // For an unknown module the key is logged and the dialog dismissed, with no presenter
        // state changed.
        if (module == null) {
            Logger.logFormat("Couldn't retrieve module for key [%s, %s].", moduleKey.homeId, moduleKey.moduleId);
            Logger.log("Couldn't retrieve module for key");
            BaseGraphPresenter view = this.view;

            if (view != null) {
                ((FragmentErrorHandler) view).fragment.dismiss();
            }
            return;
        }

        this.moduleKey = moduleKey;
        retryCount = 0;

        BaseGraphPresenter view = this.view;

        if (view != null) {
            RemoveModuleDialogFragment fragment = ((FragmentErrorHandler) view).fragment;
            fragment.getDialog().setCancelable(false);
            RemoveModuleView moduleView = fragment.view;
            moduleView.loadingView.setVisibility(View.VISIBLE);
            moduleView.errorView.setVisibility(View.INVISIBLE);
        }

        // Registering only when not already loading keeps a retry from adding the listener twice.
        if (!loading) {
            loading = true;
            moduleRepo.register(this.moduleUpdateListener, moduleKey);
        }

        this.moduleLoader.onModuleLoaded(module, loadCallback);
    }

    @Override
    public final void detachView(BaseGraphPresenter view) {

        // The view is cleared only when it is the one passed in, so detaching a stale handle
        // leaves a newer one attached.
        if (this.view == view) {
            this.view = null;
        }

        if (loading) {
            loading = false;
            ModuleKey moduleKey = this.moduleKey;
            moduleRepository.notifyListener(this.moduleUpdateListener, moduleKey);
        }

        handler.removeCallbacks(retryRunnable);
        handler.removeCallbacks(timeoutRunnable);
    }

    @Override
    public final void attachView(FragmentErrorHandler view) {

        BaseGraphPresenter oldView = this.view;
        if (oldView != null) {
            // Detaching the old view also ends any loading registration and pending tasks, so they
            // do not carry over to the new view.
            detachView(oldView);
        }

        this.view = view;
    }
}
