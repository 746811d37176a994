/*
 * Ends a successful edit on the handler's thread. It stops loading and finishes the activity with
 * RESULT_OK, so the caller of startActivityForResult sees the result.
 */
package com.dordatix.base.kit.ui.management.room.edit;

import android.app.Activity;

public final class FinishEditRunnable implements Runnable {

    public final EditRoomInteractor presenter;

    public FinishEditRunnable(EditRoomInteractor presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        EditRoomInteractor presenter = this.presenter;
        EditRoomObserver listener = presenter.listener;
        // Without a listener nothing happens. Otherwise loading stops and the activity finishes
        // with RESULT_OK.
        if(listener != null) {
            ((EditRoomViewBinder) listener).setLoading(false);
            // The listener is read again and cast; both casts assume the observer is an
            // EditRoomViewBinder.
            EditRoomViewBinder viewBinder = (EditRoomViewBinder) presenter.listener;
            EditRoomActivity editRoomActivity = viewBinder.activity;
            editRoomActivity.setResult(Activity.RESULT_OK);
            editRoomActivity.finish();
        }
    }
}
