/*
 * Checks which product type RatingManager.createRatingRequest asks a rating for, given products
 * set up a chosen number of days before a single fixed "now". The helpers turn a day count into a
 * set-up time and reduce the returned builder to the type of its first entry, or null when no
 * request is made. Values are written into the manager's own preferences between calls, and each
 * following request reads them.
 */
package com.dordatix.android.feedbackcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

/** Rating: which product the app asks a rating for: never a rated one, the least shown first, and only three weeks after set-up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class RatingManagerTest {

    private static final long DAY_MS = 86_400_000L;
    /**
     * Taken once per test instance, so the set-up times and the request time all come from the
     * same clock reading and no drift creeps in between them.
     */
    private final long now = System.currentTimeMillis();
    private RatingManager manager;
    private SharedPreferences stored;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        manager = new RatingManager(app);
        // These are the same preferences the manager reads, so an edit committed here changes the
        // next createRatingRequest.
        stored = manager.getRatingPersistor().getPreferences();
    }

    private ProductInfo setUpDaysAgo(ProductType type, int days) {
        // The set-up time is passed in seconds. For 30 days it is (now − 30 × 86 400 000) / 1000,
        // which is 2 592 000 seconds before now. The int days is widened to long before the
        // multiplication.
        return new ProductInfo(new ProductTypes(type, Collections.emptyList()), (now - days * DAY_MS) / 1000L);
    }

    private ProductType askedFor(ProductInfo... products) {
        RatingRequest.Builder request = manager.createRatingRequest(now, Arrays.asList(products));
        // Only the first product type of the request is compared, and a null builder becomes a
        // null answer.
        return request == null ? null : request.getProductTypes().get(0).getProductType();
    }

    @Test
    public void asksForTheFirstUnratedProductTypeOnceOldEnough() {
        // With nothing stored and both products 30 days old, the rain gauge wins, even though it
        // is listed second.
        assertEquals(ProductType.WeatherStationRainGauge,
                askedFor(setUpDaysAgo(ProductType.WeatherStation, 30), setUpDaysAgo(ProductType.WeatherStationRainGauge, 30)));
    }

    @Test
    public void ratedTypesAreSkippedAndLeastShownComesFirst() {
        // commit() writes synchronously, so the request on the next line already sees the float.
        stored.edit().putFloat("fl_key_1_1NRG", 4f).commit();
        assertEquals(ProductType.WeatherStation,
                askedFor(setUpDaysAgo(ProductType.WeatherStation, 30), setUpDaysAgo(ProductType.WeatherStationRainGauge, 30)));

        // The float is dropped and an int is stored under another key in the same call, and the
        // pick must still be the weather station.
        stored.edit().remove("fl_key_1_1NRG").putInt("fl_key_1_0NRG", 1).commit();
        assertEquals(ProductType.WeatherStation,
                askedFor(setUpDaysAgo(ProductType.WeatherStation, 30), setUpDaysAgo(ProductType.WeatherStationRainGauge, 30)));
    }

    @Test
    public void productSetUpLessThanThreeWeeksAgoIsNotAskedFor() {
        // Ten days is under the threshold, so createRatingRequest returns null and no type is
        // read.
        assertNull(askedFor(setUpDaysAgo(ProductType.WeatherStation, 10)));
    }
}
