/*
 * Presenter for the rating view. It builds the data the view displays and writes rating and prompt
 * state back to the shared preferences used by RatingPersistor. loadRating works out the user's
 * country, looks up retailer and feature string arrays by resource name, and turns them into store
 * channels and feature channels. It then passes these, together with the stored rating, to the
 * attached view. The other methods save a rating, record a prompt, and open a chosen channel.
 * loadRating does nothing unless a view is attached through attachView, and detachView only clears
 * the view that is currently attached.
 */
package com.dordatix.android.feedbackcenter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class RatingPresenterImpl implements RatingContract.Presenter {

    private RatingContract.View view;

    private FeedbackManager feedbackManager;
    private RatingManager ratingManager;

    RatingPresenterImpl(final Context context) {
        feedbackManager = new FeedbackManager(context);
        ratingManager = new RatingManager(context);
    }

    @Override
    public void attachView(final RatingContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView(final RatingContract.View view) {
        // Comparing by identity keeps a stale detach call from an older view from unbinding a
        // newer view.
        if (this.view == view) {
            this.view = null;
        }
    }

    @Override
    public void loadRating(final RatingInfo ratingInfo) {
        // Reading the field once gives a single view reference for the whole method, even if the
        // view is detached part way through.
        final RatingContract.View view = this.view;
        if (view != null) {
            final RatingManager manager = ratingManager;
            final Resources resources = manager.context.getResources();
            final String packageName = manager.context.getPackageName();
            final String code = ratingInfo.productType.code;

            // Country from the SIM, then the network, then the locale
            final TelephonyManager telephonyManager = (TelephonyManager) manager.context.getSystemService(Context.TELEPHONY_SERVICE);
            // The SIM country comes first, then the network country, then the default locale's
            // country in lowercase. The locale value can itself be empty, which leads to names
            // such as "..._code_".
            String country = telephonyManager.getSimCountryIso();
            if (TextUtils.isEmpty(country)) {
                country = telephonyManager.getNetworkCountryIso();
                if (TextUtils.isEmpty(country)) {
                    country = Locale.getDefault().getCountry().toLowerCase(Locale.US);
                }
            }

            final String codeAndCountry = code + "_" + country;
            // getIdentifier returns 0 when no resource has that name. Example: code "x" and
            // country "fr" look up fl_retailer_identifiers_x_fr first.
            int retailerIdentifiersId = resources.getIdentifier("fl_retailer_identifiers_" + codeAndCountry, "array", packageName);
            int retailerNamesId = resources.getIdentifier("fl_retailer_names_" + codeAndCountry, "array", packageName);
            final int featureIdentifiersId = resources.getIdentifier("fl_feature_identifiers_" + code, "array", packageName);
            final int featureNamesId = resources.getIdentifier("fl_feature_names_" + code, "array", packageName);

            // Only the retailer arrays fall back to the "_us" variant. Feature arrays have no
            // country in their name and are required as they are.
            if (retailerIdentifiersId == 0) {
                retailerIdentifiersId = resources.getIdentifier("fl_retailer_identifiers_" + code + "_us", "array", packageName);
                if (retailerIdentifiersId == 0) {
                    throw new IllegalStateException("Missing default (US) retailer identifiers array for product code: " + code);
                }
            }
            if (retailerNamesId == 0) {
                retailerNamesId = resources.getIdentifier("fl_retailer_names_" + code + "_us", "array", packageName);
                if (retailerNamesId == 0) {
                    throw new IllegalStateException("Missing default (US) retailer names array for product code: " + code);
                }
            }
            if (featureIdentifiersId == 0) {
                throw new IllegalStateException("Missing feature identifiers array for product code: " + code);
            }
            if (featureNamesId == 0) {
                throw new IllegalStateException("Missing feature names array for product code: " + code);
            }

            final String[] retailerIdentifiers = resources.getStringArray(retailerIdentifiersId);
            final String[] retailerNames = resources.getStringArray(retailerNamesId);
            final String[] featureIdentifiers = resources.getStringArray(featureIdentifiersId);
            final String[] featureNames = resources.getStringArray(featureNamesId);

            // The arrays are paired by index when the channels are built, so their lengths must
            // match. A mismatch throws instead of misnaming a channel.
            if (retailerIdentifiers.length != retailerNames.length) {
                throw new IllegalStateException("Retailers arrays have different lengths for product " + code
                        + " and country " + country);
            }
            if (featureIdentifiers.length != featureNames.length) {
                throw new IllegalStateException("Features arrays have different lengths for product " + code);
            }

            final String urlBase = resources.getString(R.string.fl_feedback_url_base);
            final String amazonIdentifier = resources.getString(R.string.fl_amazon_identifier);
            // The same argument suffix, made of the product code, the country and the URL-encoded
            // mail, is appended to every retailer URL.
            final String urlArgs = String.format(resources.getString(R.string.fl_feedback_url_args_format), code, country,
                    Uri.encode(ratingInfo.mail));

            final List<FeedbackChannel> storeChannels = new ArrayList<>();
            final List<FeedbackChannel> featureChannels = new ArrayList<>();
            for (int i = 0; i < retailerIdentifiers.length; i++) {
                // Each retailer URL is the base URL, then the retailer identifier, then the shared
                // arguments.
                String url = String.format("%s%s%s", urlBase, retailerIdentifiers[i], urlArgs);
                // The scheme argument is added only for the retailer matching the configured
                // identifier, and only when either of the two configured app packages is
                // installed.
                if (retailerIdentifiers[i].equals(amazonIdentifier)
                        && (manager.isPackageInstalled(resources.getString(R.string.fl_amazon_phone_app_package))
                        || manager.isPackageInstalled(resources.getString(R.string.fl_amazon_tablet_app_package)))) {
                    url = url + resources.getString(R.string.fl_feedback_url_scheme_arg);
                }
                storeChannels.add(new IntentFeedbackChannel(retailerIdentifiers[i], retailerNames[i],
                        new Intent(Intent.ACTION_VIEW, Uri.parse(url)), false));
            }
            // The Play Store channel is always added last. Its final flag is true exactly when at
            // least one retailer channel was added before it.
            storeChannels.add(new IntentFeedbackChannel(resources.getString(R.string.fl_play_store_identifier),
                    resources.getString(R.string.FL__FEEDBACK_CHANNEL_GOOGLE_PLAY_STORE),
                    new Intent(Intent.ACTION_VIEW,
                            Uri.parse(resources.getString(R.string.fl_play_store_url_format, manager.context.getPackageName()))),
                    !storeChannels.isEmpty()));
            for (int i = 0; i < featureIdentifiers.length; i++) {
                featureChannels.add(new SelectableFeedbackChannel(featureIdentifiers[i], featureNames[i]));
            }

            // The stored rating for the code is sent to the view; it is 0 when the type has never
            // been rated.
            view.display(new RatingQueryData(manager.persistor.getRating(code), storeChannels, featureChannels));
        }
    }


    @Override
    public void saveRating(final String code, final float newValue) {
        // This writes the same per-type key that RatingPersistor.getRating reads. apply() saves
        // asynchronously.
        ratingManager.persistor.preferences.edit().putFloat("fl_key_1_1" + code, newValue).apply();
    }

    @Override
    public void recordPrompt(final String code, final long promptingTime) {
        final RatingPersistor persistor = ratingManager.persistor;
        // The count is read through getPromptCount so that a HomeCoach count stored under the old
        // key is moved first and then incremented.
        final int currentPromptCount = persistor.getPromptCount(code);
        // The last prompt time is shared by all types, while the count is kept per type. Both are
        // written in one edit.
        persistor.preferences.edit()
                .putLong("fl_key_1_2", promptingTime)
                .putInt("fl_key_1_0" + code, currentPromptCount + 1)
                .apply();
    }

    @Override
    public void openChannel(final String code, final FeedbackChannel channel) {
        final FeedbackManager manager = feedbackManager;
        // The selection is tracked before the switch, so it is recorded for every channel,
        // including ones that open nothing.
        Tracker.trackChannelSelected(code, channel);
        switch (channel.type) {
            case 0: {
                final Intent intent = ((IntentFeedbackChannel) channel).intent;
                // The intent is started only when some activity can handle it.
                // FLAG_ACTIVITY_NEW_TASK lets it start from a context that is not an activity.
                if (intent.resolveActivity(manager.context.getPackageManager()) != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    manager.context.startActivity(intent);
                }
                return;
            }
            // Type 1 is the type used by SelectableFeedbackChannel, and selecting it opens
            // nothing.
            case 1:
                return;
            default:
                throw new IllegalStateException("Unknown feedback channel type: " + channel.type);
        }
    }

}
