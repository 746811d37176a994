/*
 * Completion hook that finishes its HomeListRequestTask by calling done(), ignoring whether the
 * tracked dispatch succeeded.
 */
package app.home;

import app.action.CompletionListener;

public final class RefreshOnChangeListener implements CompletionListener {

    public final HomeListRequestTask task;

    public RefreshOnChangeListener(HomeListRequestTask task) {
        this.task = task;
    }

    @Override
    public void onComplete(boolean isSuccess) {
        this.task.done();
    }
}
