package com.dordatix.android.feedbackcenter;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.dordatix.logger.Logger;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Lets you display a rating request dialog and collect ratings.
 */
public final class Rating {

    /**
     * Used both to read the launch intent and as the fragment manager host for the dialog.
     */
    private final AppCompatActivity activity;

    private Collection<ProductInfo> products;
    private Collection<ProductType> productTypes;

    private final RatingManager ratingManager;

    /**
     * Email of the user
     */
    public String mail;
    /**
     * True to bypass the rating request eligibility checks and force the rating request to be shown
     */
    public boolean forceShow;

    /**
     * Captured once at creation and passed to the request as the prompt time, so every delay check
     * in show() compares against the same instant.
     */
    private long timestamp;

    /**
     * forceShow starts false and mail starts empty rather than null, so show() passes the mail
     * check unless a caller sets mail to null.
     */
    private Rating(final AppCompatActivity activity) {
        this.activity = activity;
        this.forceShow = false;
        this.ratingManager = new RatingManager(activity);
        this.mail = "";
        timestamp = System.currentTimeMillis();
    }

    /**
     * Prepare the rating to launch
     *
     * @param activity activity to use to display the rating request
     * @return Rating object to chain calls and eventually call show()
     */
    public static Rating create(final AppCompatActivity activity) {
        return new Rating(activity);
    }

    /**
     * Set the list of products to ask rating for (mandatory)
     *
     * @param products list of products
     * @return Rating builder to chain calls
     */
    public Rating withProducts(final Collection<ProductInfo> products) {
        // Only the first non-empty collection is kept and later calls are ignored with a warning,
        // so all products must be passed in one call. A null or empty earlier value is replaced.
        if (this.products != null && !this.products.isEmpty()) {
            Logger.warn("product() or products() already called! chaining call would erase previous one. Must group every product inside the same list!");
        } else {
            this.products = products;
        }
        return this;
    }

    /**
     * Try to display the RatingRequest unless it is not eligible.
     * <p>
     * May fail if :
     * <ul>
     * <li>No products have been set or the mail is null</li>
     * <li>None of the products is eligible</li>
     * <li>If forceShow is false and the activity was not started from the launcher, unless its intent allows the rating</li>
     * <li>If forceShow is false and every type of the products has already been rated</li>
     * <li>If forceShow is false and the required delays since the last prompt or since the products' install have not elapsed</li>
     * </ul>
     *
     * @return true if the dialog is shown, false otherwise
     */
    public boolean show() {
        if (products == null || products.isEmpty()) {
            Logger.warn("Can't display the rating without any products");
            return false;
        }

        if (mail == null) {
            Logger.warn("Can't display the rating with a null mail. Don't call `mail()` if you don't have an email.");
            return false;
        }

        // By default only products of type Unknown are excluded from eligibility.
        if (productTypes == null) {
            productTypes = new HashSet<>();
            productTypes.add(ProductType.Unknown);
        }

        // Products that are null or whose type is in productTypes are dropped.
        final Collection<ProductInfo> eligibleProducts = Collections2.filter(products, new Predicate<ProductInfo>() {
            @Override
            public boolean apply(final ProductInfo ratedProduct) {
                return isEligible(ratedProduct);
            }
        });

        if (eligibleProducts.isEmpty()) {
            return false;
        }

        final RatingRequest.Builder requestBuilder;
        if (forceShow) {
            requestBuilder = new RatingRequest.Builder(eligibleProducts, mail, timestamp);
            requestBuilder.forced = true;
        } else {
            final Intent intent = activity.getIntent();
            final Set<String> categories = intent.getCategories();
            // Only prompt from the launcher entry point, unless the intent explicitly allows it
            if (!eligibleProducts.isEmpty() && ("android.intent.action.MAIN".equals(intent.getAction())
                    && categories != null && categories.contains("android.intent.category.LAUNCHER")
                    || intent.getBooleanExtra("extra_allow_rating", false))) {
                // Types that already have a stored non-zero rating are removed, and sorting by
                // ordinal makes the pick deterministic.
                final List<ProductType> unratedTypes = ratingManager.getProductTypes(eligibleProducts);
                Collections.sort(unratedTypes, RatingManager.TYPE_ORDER);
                ProductType type = null;
                if (!unratedTypes.isEmpty()) {
                    final List<ProductType> leastPromptedTypes = new ArrayList<>();
                    // A minimum of zero means some type has never been prompted, so one is picked
                    // whose products are old enough. Otherwise every type was prompted at least
                    // once, and the first least-prompted type is asked again only 182 days after
                    // the last prompt (182 × 86,400,000 ms = 15,724,800,000 ms).
                    if (ratingManager.collectLeastPrompted(unratedTypes, leastPromptedTypes) == 0) {
                        type = ratingManager.pickDueType(eligibleProducts, leastPromptedTypes, timestamp);
                    } else if (ratingManager.persistor.getLastPromptTime() + 15724800000L <= timestamp) {
                        // 182 days since the last prompt
                        type = leastPromptedTypes.get(0);
                    }
                }
                if (type != null) {
                    requestBuilder = new RatingRequest.Builder(type, mail, timestamp);
                } else {
                    requestBuilder = null;
                }
            } else {
                requestBuilder = null;
            }
            if (requestBuilder == null) {
                return false;
            }
        }

        final RatingDialogFragment ratingDialogFragment = RatingDialogFragment.newInstance(new RatingRequest(
                requestBuilder.products, requestBuilder.mail, requestBuilder.timestamp, requestBuilder.forced,
                requestBuilder.productType));
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // Avoids stacking a second dialog when one is already attached. show() still returns true
        // in that case.
        if (fragmentManager.findFragmentByTag(RatingDialogFragment.TAG) == null) {
            ratingDialogFragment.show(fragmentManager, RatingDialogFragment.TAG);
        }

        return true;
    }

    /**
     * productTypes must be set before this runs, which show() does first.
     */
    private boolean isEligible(final ProductInfo product) {
        return product != null && !productTypes.contains(product.type);
    }
}
