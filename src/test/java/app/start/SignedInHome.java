package app.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.di2.AppComponent;
import cloud.CloudServer;
import cloud.CloudState;
import cloud.TestCloud;
import com.dordatix.android.netatui.ui.settings.SettingsHeaderView;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.WeatherApplication;
import com.dordatix.dordatix.dashboard.DashboardActivity;
import com.google.gson.JsonObject;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test support (not a test) for the runs that start the manifest's WeatherApplication (with AppStartTest's
 * {@code @Config} and {@code @ConscryptMode(OFF)}): the cloud stand-in at the port of the app's ws_api_base with
 * its demo home (a station in the living room, three modules in the garden), an empty bedroom and an indoor
 * module in no room,
 * the account signed in as the app's sign-in screen does, the dashboard that the launcher opens, and the screens
 * that the app's own intents open from there.
 */
public final class SignedInHome {

    public static final CloudServer CLOUD = new CloudServer();

    public final AppComponent component;
    public final CloudState.Home home;
    public final CloudState.Module unplaced;
    public final CloudState.Room emptyRoom;
    public final DashboardActivity dashboard;

    /** For the test class's @BeforeClass: the app's HTTP clients trust what the JVM trusts when the app starts. */
    public static void trustTheCloud() throws Exception {
        TestCloud.trustNewCertificate(CLOUD);
    }

    /** For the test class's @AfterClass. */
    public static void forgetTheCloud() {
        CLOUD.stop();
        TestCloud.forgetTrust();
    }

    public SignedInHome() throws Exception {
        WeatherApplication app = (WeatherApplication) RuntimeEnvironment.getApplication();
        component = (AppComponent) app.generatedComponent();
        CLOUD.stop();
        // The port that the app's setting names; another run on this machine may hold it for a moment.
        for (int tries = 0; ; tries++) {
            try {
                CLOUD.startHttps(URI.create(app.getString(R.string.ws_api_base)).getPort());
                break;
            } catch (java.net.BindException busy) {
                if (tries == 50) {
                    throw busy;
                }
                Thread.sleep(200);
            }
        }
        JsonObject demo = new JsonObject();
        String email = "user" + CLOUD.state().nextObjectId() + "@example.com";
        demo.addProperty("email", email);
        demo.addProperty("password", TestCloud.PASSWORD);
        JsonObject seeded = CLOUD.seedDemo(demo);
        home = CLOUD.state().homes.get(seeded.get("home_id").getAsString());
        unplaced = CLOUD.state().addModule(home, null, "NAModule4", "Attic", seeded.get("station_id").getAsString(), null);
        emptyRoom = CLOUD.state().addRoom(home, "Bedroom", "bedroom");
        AppStartTest.signIn(component, email, TestCloud.PASSWORD);
        SignedInDashboard.tutorialsSeen(component);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        dashboard = Robolectric.buildActivity(DashboardActivity.class, launcher).setup().get();
        TextView header = dashboard.findViewById(R.id.toolbar_home_name);
        waitFor(() -> header.getText().length() > 0);
        while (shadowOf(dashboard).getNextStartedActivity() != null) {
            // what the dashboard started on its own (none of the jobs' screens)
        }
    }

    /** The drawer row "manage my home" (DashboardPresenter's entry 1): the home settings screen. */
    public Activity openHomeSettings() throws Exception {
        dashboard.openHomeManagement();
        return next(dashboard);
    }

    /** Taps the drawer's row of that title, as the user does: the screen that the row opened. */
    public Activity openDrawerRow(int title) throws Exception {
        tapDrawerRow(dashboard, dashboard.getString(title));
        waitFor(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
        return next(dashboard);
    }

    /**
     * Opens the drawer and taps its row that shows this text, as the user does, once the drawer lists it. The row's tap
     * closes the drawer; its animation ends (no frames run here) as the drawer closes at once.
     */
    public static void tapDrawerRow(DashboardActivity dashboard, String title) throws InterruptedException {
        dashboard.activityDashboardDrawerLayout.openDrawer(GravityCompat.START, false);
        RecyclerView rows = dashboard.activityDashboardMenuView.getMenuRecycler();
        View[] row = new View[1];
        waitFor(() -> {
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
            rows.layout(0, 0, 1080, 5000);
            for (int i = 0; i < rows.getChildCount() && row[0] == null; i++) {
                row[0] = texts(rows.getChildAt(i)).contains(title) ? rows.getChildAt(i) : null;
            }
            return row[0] != null;
        });
        org.junit.Assert.assertNotNull("no drawer row " + title, row[0]);
        row[0].performClick();
        dashboard.activityDashboardDrawerLayout.closeDrawer(GravityCompat.START, false);
    }

    /** The room screen, from the home settings screen's row of the room. */
    public Activity openRoom(String name) throws Exception {
        Activity settings = openHomeSettings();
        row(settings.findViewById(R.id.home_recycler_view), name).performClick();
        return next(settings);
    }

    /** Runs the main looper until the condition holds (at most five seconds): {@link SignedInDashboard#idleUntil}. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        SignedInDashboard.idleUntil(condition);
    }

    /** Creates and resumes the screen that {@code from} started last (an implicit intent as the system resolves it). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent.getComponent() == null) {
            ResolveInfo info = from.getPackageManager().queryIntentActivities(intent, 0).get(0);
            intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        }
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return screen;
    }

    /** Runs the main looper for a second: what the screen asked its stores and the cloud arrives. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Picks an item of a settings header's menu, as its popup does. */
    public static void pick(Activity screen, int headerId, int itemId) {
        SettingsHeaderView header = screen.findViewById(headerId);
        header.getPopup().getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list's row whose title starts with {@code title}, or null. */
    public static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.settings_row_title);
            if (text != null && text.getText().toString().startsWith(title)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The first view of the type under the view, depth first, or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Every shown text under the view, depth first. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** A finger's tap at the view's centre, handed to its window as the screen gets it (the view's window laid out). */
    public static void tap(View view) {
        tapAt(view, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    /** A finger's tap at (x, y) of the view, handed to its window as {@link #tap} does. */
    public static void tapAt(View view, float x, float y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        x += at[0];
        y += at[1];
        long time = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
