/*
 * Completion callback bound to one HomeSelectionPresenter and one home name. When the completed
 * action reports false, it stores the name under ServiceKeys.currentHomeIdKey and drives the
 * presenter to its HOME_SELECTED result; a true report does nothing.
 */
package app.home4;

import app.action.CompletionListener;

import homeselection.HomeSelectionPresenter;

import request.keys.ServiceKeys;

public final class HomeSelectionCallback implements CompletionListener {
    public final String homeName;
    public final HomeSelectionPresenter owner;

    public HomeSelectionCallback(HomeSelectionPresenter owner, String homeName) {
        this.owner = owner;
        this.homeName = homeName;
    }

    @Override // app.action.CompletionListener
    public final void onComplete(boolean z) {
        HomeSelectionPresenter homeSelectionBlock = this.owner;
        if (!z) {
            // Stored before evaluate so the value is already in place for whatever that result
            // starts.
            homeSelectionBlock.setParameter(ServiceKeys.currentHomeIdKey, this.homeName);
            homeSelectionBlock.evaluate(HomeSelectionPresenter.Result.HOME_SELECTED);
        }
    }
}
