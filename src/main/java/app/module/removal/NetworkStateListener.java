/*
 * Handles a completion flag: false resets the presenter's retry count, and true schedules the
 * presenter's timeout task on its handler after 10000 ms.
 */
package app.module.removal;

import app.action.CompletionListener;

public final class NetworkStateListener implements CompletionListener {

    public final RemoveModulePresenterImpl presenter;

    public NetworkStateListener(RemoveModulePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onComplete(boolean netState) {
        RemoveModulePresenterImpl rdmPresenter = presenter;

        if (!netState) {
            rdmPresenter.retryCount = 0;
        } else {
            // The guard passes for any count below Integer.MAX_VALUE.
            if (rdmPresenter.retryCount < Integer.MAX_VALUE) {
                rdmPresenter.handler.postDelayed(rdmPresenter.timeoutRunnable, 10000l);
            }
        }
    }
}
