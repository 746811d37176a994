/*
 * Injects the screen when the activity's context becomes available, at most once per activity
 * because of the injected flag. It casts the generated component to MessageDetailsBinder and the
 * activity to MessageDetailsActivity, so the activity must be a MessageDetailsActivity or the cast
 * throws.
 */
package com.dordatix.android.marketingmessaging.message.details;

import android.content.Context;

public final class ActivityContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final MessageDetailsBaseActivity activity;

    public ActivityContextListener(MessageDetailsBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        MessageDetailsBaseActivity activity = this.activity;
        // Inject the activity only once
        if (!activity.injected) {
            activity.injected = true;
            ((MessageDetailsBinder) activity.generatedComponent()).bindActivity((MessageDetailsActivity) activity);
        }
    }
}
