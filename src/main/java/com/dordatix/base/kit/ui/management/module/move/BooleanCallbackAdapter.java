/*
 * Completion callback whose branch is fixed by the type passed at construction. Type 0 treats the
 * owner as a MoveModulePresenter2 counting pending actions; any other type treats it as a
 * TrackedValue.
 */
package com.dordatix.base.kit.ui.management.module.move;

import app.action.CompletionListener;
import app.action.TrackedValue;

/**
 * Completion callback whose behaviour depends on its type.
 */
public final class BooleanCallbackAdapter implements CompletionListener {
    public final int type;
    public final Object owner;

    public BooleanCallbackAdapter(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onComplete(boolean completed) {
        switch(type) {
            case 0:
                MoveModulePresenter2 presenter = (MoveModulePresenter2) owner;

                // Post the result once no action is pending.
                presenter.pendingCount--;
                // Posting happens only once the count drops to zero or below. For example, with
                // three pending actions the third completion posts: the stored error if one was
                // recorded, otherwise a MoveActionRunnable.
                if (presenter.pendingCount <= 0) {
                    if (presenter.error == null) {
                        presenter.handler.post(new MoveActionRunnable(presenter, 0));
                    } else {
                        presenter.handler.post(new ShowMoveErrorRunnable(presenter, presenter.error));
                    }
                }
                return;
            default:
                TrackedValue trackedValue = (TrackedValue) owner;

                // Apply data to callbacks.
                if (!completed) {
                    trackedValue.getCallbacks().release();
                }
        }
    }
}
