/*
 * Tests the rating dialog fragment two ways. Most tests add it to a plain AppCompatActivity with a
 * hand-built RatingRequest and then drive its RatingView: stars, confirm button, product chooser
 * and feedback list. Results are read from the "fl_shared_pref_0" preferences and from the intents
 * Robolectric records. One test reaches the dialog through a signed-in dashboard's drawer, backed
 * by a class-wide CloudServer whose certificate the JVM trusts for the whole class. The tracker
 * service's start intent shows whether a dismiss link was pinged.
 */
package com.dordatix.android.feedbackcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.start.DeviceHost;
import app.start.SignedInDashboard;
import app.start.SignedInHome;
import cloud.CloudServer;
import cloud.TestCloud;
import com.dordatix.dordatix.dashboard.DashboardActivity;

/**
 * Rating dialog: the dialog the dashboard adds (tag "w", request under "arg_rating_request")
 * asks for a grade of the product, stores it, then offers the store (high grade) or the feature
 * options (low grade); an automatic prompt counts its display. The user's start, the dashboard's drawer entry on
 * WeatherApplication with the cloud stand-in, is the first test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class},
        instrumentedPackages = {"com.dordatix.obveza", "cloud"})
// The JVM's own TLS, in a sandbox of its own ("cloud"): OkHttp picks its TLS platform once a sandbox, and the tests
// with Conscrypt share the default one.
@ConscryptMode(ConscryptMode.Mode.OFF)
public class RatingDialogFragmentTest {

    // One server is shared by every test in the class; its certificate must exist and be trusted
    // before any app HTTP client is built.
    private static final CloudServer CLOUD = new CloudServer();

    @BeforeClass
    public static void trustTheCloud() throws Exception {
        // Starts and stops the server on a free port to create its certificate, then points the
        // JVM's default trust store properties at a file holding it.
        TestCloud.trustNewCertificate(CLOUD);
    }

    @AfterClass
    public static void forgetTheCloud() {
        // Clears the trust store properties so later test classes in the JVM do not inherit this
        // certificate.
        TestCloud.forgetTrust();
        CLOUD.stop();
    }

    // Field initialisers run for each test instance, so every test gets a fresh host activity.
    private final AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    // Mode 0 is the private mode; the tests read the dialog's stored grades, counts and timestamps
    // from this file.
    private final SharedPreferences stored = host.getSharedPreferences("fl_shared_pref_0", 0);

    /** Shows the dialog the way DashboardPresenter.requestRating does and returns its rating view. */
    private RatingView show(boolean fromUser) {
        return show(fromUser, ProductType.WeatherStation);
    }

    // Each product type is asked with an empty list. The request carries a fixed e-mail and a
    // fixed timestamp that anAutomaticPromptCountsItsDisplay later reads back.
    private RatingView show(boolean fromUser, ProductType... types) {
        List<ProductTypes> asked = new ArrayList<>();
        for (ProductType type : types) asked.add(new ProductTypes(type, Collections.emptyList()));
        RatingRequest request = new RatingRequest();
        request.setProductTypes(asked);
        request.setUserEmail("ana@example.org");
        request.setFromUser(fromUser);
        request.setTimestamp(1_700_000_000_000L);
        Fragment fragment = new RatingDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("arg_rating_request", request);
        fragment.setArguments(arguments);
        // The transaction is committed allowing state loss, and the looper is idled so the
        // fragment is attached and its dialog shown before the dialog's views are searched.
        host.getSupportFragmentManager().beginTransaction().add(fragment, "w").commitAllowingStateLoss();
        shadowOf(Looper.getMainLooper()).idle();
        View decor = ((RatingDialogFragment) fragment).requireDialog().getWindow().getDecorView();
        return find(decor, RatingView.class).get(0);
    }

    // Pre-order walk that includes the starting view itself and returns matches in layout order,
    // which the index-based picks in the tests rely on.
    private static <T> List<T> find(View view, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(view)) out.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(find(((ViewGroup) view).getChildAt(i), type));
        }
        return out;
    }

    // A measure of exactly 1080 wide and at most 1920 high, followed by a layout, so the list
    // creates its rows as child views before the tests search them.
    private void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The signed-in user's drawer entry "rate us" offers the account's products; closed unrated, the dialog pings the
     * dismiss link with the user's e-mail; a chosen product rated with five stars offers the store, and "finish" closes.
     */
    @Test
    public void theDrawersRatingCarriesTheUsersEmailAndFiveStarsOfferTheStore() throws Exception {
        // A dashboard signed in against CLOUD; its drawer row opens the dialog with the account's
        // products.
        DashboardActivity dashboard = new SignedInDashboard(CLOUD, true).controller.get();
        RatingView view = fromTheDrawer(dashboard);
        ((RatingDialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("w")).requireDialog().cancel();
        // Cancelling the dialog before any grade is what triggers the dismiss ping checked next.
        shadowOf(Looper.getMainLooper()).idle();
        Intent ping = trackerPing();
        assertNotNull(ping);
        assertTrue(ping.getStringExtra("tracking_url"), ping.getStringExtra("tracking_url").endsWith("email=" + Uri.encode("ana@example.com")));

        view = fromTheDrawer(dashboard);
        RatingBar stars = view.getRatingBar();
        // Taps at 90% of the bar's inner width, inside the fifth of five stars. With paddings of
        // 10 and an inner width of 500, x is 460, inside the fifth star's span of 410 to 510,
        // giving a rating of 5.
        SignedInHome.tapAt(stars, stars.getPaddingLeft() + (stars.getWidth() - stars.getPaddingLeft() - stars.getPaddingRight()) * 0.9f,
                stars.getHeight() / 2f);
        assertEquals(5f, stars.getRating(), 0f);
        SignedInHome.tap(view.getConfirmButton());
        assertEquals(View.VISIBLE, view.getFeedbackChannels().getVisibility());
        assertTrue(SignedInHome.texts(view.getFeedbackChannels()).contains(host.getString(R.string.FL__FEEDBACK_CHANNEL_GOOGLE_PLAY_STORE)));
        SignedInHome.tap(view.getConfirmButton()); // "finish"
        // After "finish" the fragment is removed from the manager, so the tag "w" no longer
        // resolves.
        assertNull(dashboard.getSupportFragmentManager().findFragmentByTag("w"));
    }

    /** The drawer's "rate us" row: the rating dialog, with the first of the account's products chosen. */
    private static RatingView fromTheDrawer(DashboardActivity dashboard) throws InterruptedException {
        // The drawer row is found by its label and tapped. The loop then idles until the dashboard
        // has added the fragment under tag "w".
        SignedInHome.tapDrawerRow(dashboard, dashboard.getString(com.dordatix.dordatix.R.string.__COM_SETTINGS_RATE_US));
        SignedInDashboard.idleUntil(() -> dashboard.getSupportFragmentManager().findFragmentByTag("w") != null);
        View decor = ((RatingDialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("w")).requireDialog().getWindow().getDecorView();
        RatingView view = find(decor, RatingView.class).get(0);
        // Taps the first product row so the rating bar is offered for that product.
        SignedInHome.tap(find(view.getProductTypeView(), TextView.class).get(0));
        return view;
    }

    @Test
    public void aHighGradeIsStoredAndOpensTheStore() {
        RatingView view = show(true);
        assertEquals(View.VISIBLE, view.getRatingBar().getVisibility());
        assertTrue(view.getDescriptionText().getText().length() > 0);

        view.getConfirmButton().performClick(); // no star yet: nothing is stored
        // A default of 0 means nothing was stored for this key.
        assertEquals(0f, stored.getFloat("fl_key_1_1NWS", 0f), 0f);

        view.getRatingBar().setRating(5f);
        view.getConfirmButton().performClick();
        assertEquals(5f, stored.getFloat("fl_key_1_1NWS", 0f), 0f);
        assertEquals(View.VISIBLE, view.getFeedbackChannels().getVisibility());
        assertEquals(View.GONE, view.getRatingBar().getVisibility());

        // Registers a handler for the exact store intent so the store row's click can resolve and
        // start it. The intent's URL is the app's format string filled with the package name.
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse(host.getString(R.string.fl_play_store_url_format, host.getPackageName())));
        ResolveInfo storeApp = new ResolveInfo();
        storeApp.activityInfo = new ActivityInfo();
        storeApp.activityInfo.packageName = "store.app";
        storeApp.activityInfo.name = "store.app.Main";
        shadowOf(host.getPackageManager()).addResolveInfoForIntent(store, storeApp);

        layOut(view.getFeedbackChannels());
        List<TextView> rows = find(view.getFeedbackChannels(), TextView.class);
        assertEquals(1, rows.size()); // no retailer for the US: the Play Store only
        rows.get(0).performClick();
        // The started intent is compared by data only, meaning the URL the row opened.
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(store.getData(), opened.getData());

        view.getConfirmButton().performClick(); // "finish" closes the dialog
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(host.getSupportFragmentManager().findFragmentByTag("w"));
    }

    @Test
    public void aLowGradeOffersTheFeaturesThenCloses() {
        RatingView view = show(true);
        view.getRatingBar().setRating(2f);
        view.getConfirmButton().performClick();
        assertEquals(2f, stored.getFloat("fl_key_1_1NWS", 0f), 0f);

        layOut(view.getFeedbackChannels());
        List<CheckBox> options = find(view.getFeedbackChannels(), CheckBox.class);
        // A grade of 2 shows two feature checkboxes; clicking the second one makes it the
        // adapter's first selected option.
        assertEquals(2, options.size());
        options.get(1).performClick();
        FeedbackChannelsAdapter adapter = (FeedbackChannelsAdapter) view.getFeedbackChannels().getAdapter();
        assertEquals("feature_2", adapter.getSelectedOptions().get(0).getIdentifier());

        view.getConfirmButton().performClick(); // "next": no newsletter asked, so the dialog closes
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(host.getSupportFragmentManager().findFragmentByTag("w"));
    }

    @Test
    public void withTwoProductsTheChosenOneIsRated() {
        RatingView view = show(true, ProductType.WeatherStation, ProductType.WeatherStationRainGauge);
        ProductTypeChoiceView chooser = view.getProductTypeView();
        assertNotNull(chooser);
        // With two products the chooser is shown first, and the rating bar stays hidden until a
        // product is chosen.
        assertEquals(View.GONE, view.getRatingBar().getVisibility());

        layOut(chooser);
        List<TextView> rows = find(chooser, TextView.class);
        assertEquals(2, rows.size());
        rows.get(1).performClick(); // the rain gauge
        // Choosing a product removes the chooser from the card layout, and the rating bar is shown
        // in its place.
        assertEquals(-1, view.getCardLayout().indexOfChild(chooser));
        assertEquals(View.VISIBLE, view.getRatingBar().getVisibility());

        view.getRatingBar().setRating(4f);
        view.getConfirmButton().performClick();
        // The grade is written under the chosen product's key, and the single-product key used by
        // the other tests is never created.
        assertEquals(4f, stored.getFloat("fl_key_1_1NRG", 0f), 0f);
        assertFalse(stored.contains("fl_key_1_1NWS"));
    }

    @Test
    public void closingWithoutAGradePingsTheDismissUrlOnlyWhenNeverRated() {
        show(true);
        ((RatingDialogFragment) host.getSupportFragmentManager().findFragmentByTag("w")).requireDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        Intent ping = trackerPing();
        assertNotNull(ping);
        // The expected link is the base URL followed by the dismiss arguments, formatted with
        // "NWS" and the URL-encoded e-mail from the request.
        assertEquals(host.getString(R.string.fl_feedback_url_base)
                        + host.getString(R.string.fl_feedback_url_dismiss_args_format, "NWS", Uri.encode("ana@example.org")),
                ping.getStringExtra("tracking_url"));

        stored.edit().putFloat("fl_key_1_1NWS", 3f).commit(); // rated before: closing again sends nothing
        show(true);
        ((RatingDialogFragment) host.getSupportFragmentManager().findFragmentByTag("w")).requireDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        // trackerPing drained the first start earlier, so a null here means the second cancel
        // started no tracker service.
        assertNull(trackerPing());
    }

    /** The tracking service's start, if any (the app's own start services come first). */
    private Intent trackerPing() {
        // getNextStartedService removes each intent it returns. The loop therefore discards any
        // other service starts it passes, and a later call sees only starts made after this one.
        for (Intent started = shadowOf(host.getApplication()).getNextStartedService(); started != null;
                started = shadowOf(host.getApplication()).getNextStartedService()) {
            if (DordatixTrackerService.class.getName().equals(started.getComponent().getClassName())) {
                return started;
            }
        }
        return null;
    }

    @Test
    public void anAutomaticPromptCountsItsDisplay() {
        show(false);
        // An automatic prompt adds 1 to the display count and stores the request's timestamp under
        // fl_key_1_2.
        assertEquals(1, stored.getInt("fl_key_1_0NWS", 0));
        assertEquals(1_700_000_000_000L, stored.getLong("fl_key_1_2", 0L));

        show(true); // asked by the user: not counted
        // A prompt asked for by the user leaves the count at 1, and showing the dialog alone
        // stores no grade.
        assertEquals(1, stored.getInt("fl_key_1_0NWS", 0));
        assertFalse(stored.contains("fl_key_1_1NWS"));
    }
}
