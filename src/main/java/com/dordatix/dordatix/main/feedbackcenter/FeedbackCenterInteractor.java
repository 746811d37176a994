package com.dordatix.dordatix.main.feedbackcenter;

import com.dordatix.android.feedbackcenter.ProductInfo;

import java.util.Collection;

/**
 * What the legacy dashboard hands to the rating prompt (helper.FeedbackHelper).
 */
public interface FeedbackCenterInteractor {

    /**
     * The products to ask a rating for: the user's stations.
     */
    Collection<ProductInfo> getFeedbackData();

    /**
     * The mail sent with the rating: the signed-in user's, empty when unknown.
     */
    String getFeedbackSettings();
}
