package com.dordatix.dordatix.main.feedbackcenter.helper;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.dordatix.android.feedbackcenter.ProductInfo;
import com.dordatix.android.feedbackcenter.ProductType;
import com.dordatix.android.feedbackcenter.RatingDialogFragment;
import com.dordatix.android.feedbackcenter.RatingManager;
import com.dordatix.android.feedbackcenter.RatingRequest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * Rating prompt of the legacy dashboard, through the feedback center's built rating path
 * (RatingManager picks the product type, RatingDialogFragment asks), as the dashboard presenter does.
 */
public final class FeedbackHelper {
    private FeedbackHelper() {
    }

    /**
     * Returns true when the rating dialog is shown: products of unknown type are not rated, the mail
     * must not be null, and only a launch from the launcher (or an intent allowing it) asks.
     */
    public static boolean showFeedbackPrompt(final AppCompatActivity activity, final Collection<ProductInfo> products, final String mail) {
        final List<ProductInfo> eligible = new ArrayList<>();
        if (products != null) {
            for (final ProductInfo product : products) {
                if (product != null && product.getProductTypes().getProductType() != ProductType.Unknown) {
                    eligible.add(product);
                }
            }
        }
        if (eligible.isEmpty() || mail == null) {
            return false;
        }
        final Intent intent = activity.getIntent();
        final Set<String> categories = intent != null ? intent.getCategories() : null;
        if (intent != null && !("android.intent.action.MAIN".equals(intent.getAction())
                && categories != null && categories.contains("android.intent.category.LAUNCHER")
                || intent.getBooleanExtra("extra_allow_rating", false))) {
            return false;
        }
        final long now = System.currentTimeMillis();
        final RatingRequest.Builder next = new RatingManager(activity).createRatingRequest(now, eligible);
        if (next == null) {
            return false;
        }
        final RatingRequest request = new RatingRequest();
        request.setProductTypes(next.getProductTypes() != null ? next.getProductTypes() : new ArrayList<>());
        request.setUserEmail(mail);
        request.setShowNewsletterCheckbox(next.getShowNewsletterCheckbox());
        request.setFromUser(false);
        request.setTimestamp(next.getTimestamp());
        final RatingDialogFragment fragment = new RatingDialogFragment();
        final Bundle arguments = new Bundle();
        arguments.putParcelable("arg_rating_request", request);
        fragment.setArguments(arguments);
        final FragmentManager manager = activity.getSupportFragmentManager();
        // One rating dialog at a time (the dashboard's "w" tag).
        if (manager.findFragmentByTag("w") == null) {
            manager.beginTransaction().add(fragment, "w").commitAllowingStateLoss();
        }
        return true;
    }
}
