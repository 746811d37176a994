package com.dordatix.dordatix.main.feedbackcenter.helper;

import androidx.appcompat.app.AppCompatActivity;

import com.dordatix.android.feedbackcenter.ProductInfo;
import com.dordatix.android.feedbackcenter.Rating;

import java.util.Collection;

/**
 * Rating prompt of the legacy dashboard, through the feedback center's Rating.
 */
public final class FeedbackHelper {
    private FeedbackHelper() {
    }

    /**
     * Returns true when the rating dialog is shown; Rating.show decides whether the products are eligible.
     */
    public static boolean showFeedbackPrompt(final AppCompatActivity activity, final Collection<ProductInfo> products, final String mail) {
        final Rating rating = Rating.create(activity).withProducts(products);
        rating.mail = mail;
        return rating.show();
    }
}
