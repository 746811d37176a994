/*
 * Forwards a click in a dialog to the activity's presenter, which is asked to share the message
 * the activity currently holds; which button was pressed is not checked.
 */
package com.dordatix.android.marketingmessaging.message.details;

import android.content.DialogInterface;

public final class DialogConfirmClickListener implements DialogInterface.OnClickListener {

    public final MessageDetailsActivity activity;

    public DialogConfirmClickListener(final MessageDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        activity.presenter.onShareMessage(activity, activity.message);
    }


}
