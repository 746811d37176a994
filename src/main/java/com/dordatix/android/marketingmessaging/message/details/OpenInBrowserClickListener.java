package com.dordatix.android.marketingmessaging.message.details;

import android.content.DialogInterface;

/**
 * "Open in browser" button of the payment error dialog: the order goes on in the web shop, through
 * the presenter's cart fallback (tracked, then the web cart opened signed in).
 */
public final class OpenInBrowserClickListener implements DialogInterface.OnClickListener {
    public final MessageDetailsActivity activity;

    public OpenInBrowserClickListener(final MessageDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        activity.presenter.onShareMessage(activity, activity.message);
    }
}
