package com.google.android.material.textfield;

import app.module.removal.BaseGraphPresenter;
import app.module.removal.FragmentErrorHandler;
import app.module.removal.RemoveModulePresenterImpl;

/**
 * R8-merged runnable (kind switch). Kind 1 is the remove-module presenter's 20 s removal timeout (its field
 * retryRunnable; the 10 s home refresh is app.install2.StationTask, its field timeoutRunnable, which
 * NetworkStateListener re-posts): as the kit's RemoveModuleInteractorImpl.onTimeout, a removal that was not
 * confirmed in time counts as done, so the dialog closes and both pending runnables are cancelled.
 */
public final class RemovalTimeoutTask implements Runnable {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object payload;

    public /* synthetic */ RemovalTimeoutTask(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                RemoveModulePresenterImpl presenter = (RemoveModulePresenterImpl) this.payload;
                BaseGraphPresenter view = presenter.view;
                // Closes the dialog as a module update for the tracked module does (ModuleEventListener).
                if (view != null) {
                    ((FragmentErrorHandler) view).fragment.dismiss();
                }
                presenter.handler.removeCallbacks(presenter.retryRunnable);
                presenter.handler.removeCallbacks(presenter.timeoutRunnable);
                return;
            default:
                return;
        }
    }
}
