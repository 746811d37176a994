/*
 * Runs on the presenter's handler to stop the loading state and show the move error in an error
 * dialog, using the presenter's sourceStore to format it.
 */
package com.dordatix.base.kit.ui.management.module.move;

import com.dordatix.base.kit.ui.error.ErrorDialogFragment;

import java.util.ArrayList;

public final class ShowMoveErrorRunnable implements Runnable {

    public final MoveModulePresenter2 presenter;
    public final Error error;

    public ShowMoveErrorRunnable(MoveModulePresenter2 presenter, Error error){
        this.presenter = presenter;
        this.error = error;
    }

    @Override
    public void run() {
        MoveModulePresenter2 presenter = this.presenter;
        MoveModuleListener listener = presenter.view;
        // The view is checked when the runnable runs, not when it is posted, so a view detached in
        // between gets no dialog.
        if(listener != null) {
            ((MoveModuleLoadingCallback) listener).setLoading(false);
            // The view is read again after the loading state has been cleared
            MoveModuleListener currentListener = presenter.view;
            ArrayList errors = presenter.sourceStore.formatErrors(this.error);
            MoveModuleLoadingCallback callback = (MoveModuleLoadingCallback) currentListener;
            // The dialog is hosted by the attached view's activity's fragment manager.
            ErrorDialogFragment.newInstance(errors, false).show(callback.activity.getSupportFragmentManager());
        }
    }
}
