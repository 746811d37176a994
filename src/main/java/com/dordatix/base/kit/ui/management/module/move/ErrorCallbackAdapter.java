/*
 * Result filter whose branch is chosen by the construction type. Type 0 records the error on a
 * MoveModulePresenter2, type 1 forwards the result to a TrackedValue's callbacks, and any other
 * type posts auto-login work on a HomeSelectionPresenter's handler.
 */
package com.dordatix.base.kit.ui.management.module.move;

import com.dordatix.android.marketingmessaging.autologin.AutoLoginRunnable;

import app.action.ResultFilter;
import app.action.TrackedValue;
import homeselection.HomeSelectionPresenter;

/**
 * Result callback whose behaviour depends on its type.
 */
public final class ErrorCallbackAdapter implements ResultFilter {
    public final int type;
    public final Object owner;

    public ErrorCallbackAdapter(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final boolean accept(Object result, Error error, boolean successful) {
        switch (type) {
            case 0:
                // Save error state.
                MoveModulePresenter2 presenter = (MoveModulePresenter2) owner;
                // Stores the error as given, null included; BooleanCallbackAdapter reads it once
                // the pending count drains to pick which runnable to post.
                presenter.error = error;
                return true;
            case 1:
                TrackedValue trackedValue = (TrackedValue) owner;

                // Apply data to callbacks.
                trackedValue.getCallbacks().onResult(result, error, successful);
                trackedValue.getCallbacks().release();
                // This is the only branch that returns false, after forwarding the result and
                // releasing the callbacks.
                return false;
            default:
                HomeSelectionPresenter presenter2 = (HomeSelectionPresenter) owner;

                // Post follow-up work on the presenter's handler.
                presenter2.handler.post(new AutoLoginRunnable(presenter2, 2));
                return true;
        }
    }
}
