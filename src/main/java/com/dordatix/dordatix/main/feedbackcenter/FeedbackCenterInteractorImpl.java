/*
 * Builds the rating prompt's inputs from the two notifiers given at construction. It gives one
 * weather-station ProductInfo per station and the user's email, or an empty string when there is
 * no email. Nothing is cached between calls.
 */
package com.dordatix.dordatix.main.feedbackcenter;

import com.dordatix.android.feedbackcenter.ProductInfo;
import com.dordatix.android.feedbackcenter.ProductType;
import com.dordatix.legacy.base.models.user.User;
import com.dordatix.legacy.base.netflux.notifier.UserNotifier;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Reads the current user and station list from the legacy notifiers on each call.
 */
public class FeedbackCenterInteractorImpl implements FeedbackCenterInteractor {
    private final UserNotifier userNotifier;
    private final WeatherStationsNotifier weatherStationsNotifier;

    public FeedbackCenterInteractorImpl(UserNotifier userNotifier, WeatherStationsNotifier weatherStationsNotifier) {
        this.userNotifier = userNotifier;
        this.weatherStationsNotifier = weatherStationsNotifier;
    }

    @Override
    public Collection<ProductInfo> getFeedbackData() {
        final List<ProductInfo> products = new ArrayList<>();
        final Collection<WeatherStation> stations = weatherStationsNotifier.get();
        // A null station collection gives an empty list, never null.
        if (stations != null) {
            for (WeatherStation station : stations) {
                // Each station maps to the same ProductInfo with a null second argument, and no
                // field of the station is read. Only the count matters: three stations give three
                // identical entries.
                products.add(new ProductInfo(ProductType.WeatherStation, null));
            }
        }
        return products;
    }

    @Override
    public String getFeedbackSettings() {
        // The value is held as Object and checked with instanceof, so null or a non-User value
        // skips the casts and falls through to the empty string.
        final Object user = userNotifier.get();
        if (user instanceof User && ((User) user).email() != null) {
            return ((User) user).email();
        }
        // The empty string is not null, so FeedbackHelper's null-mail check does not block the
        // prompt when the email is unknown.
        return "";
    }
}
