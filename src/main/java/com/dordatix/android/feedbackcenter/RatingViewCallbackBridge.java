package com.dordatix.android.feedbackcenter;

/**
 * Adapts RatingView's listener interface onto the given RatingSink.
 */
public final class RatingViewCallbackBridge implements RatingView.RatingViewListener {

    public final RatingSink sink;

    public RatingViewCallbackBridge(RatingSink sink) {
        this.sink = sink;
    }
}
