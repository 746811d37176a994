/*
 * Implements the rating view's listener interface by holding the RatingDialogFragment passed in at
 * construction.
 */
package com.dordatix.android.feedbackcenter;

public final class RatingViewCallbackBridge implements RatingView.RatingViewListener {

    public final RatingDialogFragment sink;

    public RatingViewCallbackBridge(RatingDialogFragment sink) {
        this.sink = sink;
    }
}
