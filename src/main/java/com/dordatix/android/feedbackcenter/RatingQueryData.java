package com.dordatix.android.feedbackcenter;

import java.util.List;

/**
 * Holds what the presenter passes to RatingContract.View.display: the stored rating, the store
 * channels and the feature channels.
 */
class RatingQueryData {
    float rating;
    List<FeedbackChannel> storeChannels;
    List<FeedbackChannel> featureChannels;

    RatingQueryData(final float rating, final List<FeedbackChannel> storeChannels, final List<FeedbackChannel> featureChannels) {
        this.rating = rating;
        this.storeChannels = storeChannels;
        this.featureChannels = featureChannels;
    }
}
