package app.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/**
 * Starts the app in Robolectric and prints what the screen shows. Not a test: its name matches none of
 * surefire's default includes, so the normal test run leaves it out; README runs it on its own with
 *
 *   mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 *
 * Robolectric creates the Application that the manifest names (WeatherApplication) before the run.
 * The runner then starts the manifest's MAIN/LAUNCHER activity, follows the activities that the app
 * starts from there (routing sends a user without an account to the welcome screen), and prints,
 * for the last one, every visible text by view id. DeviceHost does first what a device does before
 * the app's code runs (its manifest's providers) and Robolectric does not.
 *
 * With -Dstart.email=... -Dstart.password=... it first signs that account in the way the app's sign-in
 * screen does (its token store keeps the session), so routing takes the account's path; the cloud
 * stand-in must then answer where the app's setting points, its certificate trusted through
 * -Djavax.net.ssl.trustStore (README).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class, DeviceHost.NoBridgeLibrary.class},
        instrumentedPackages = "com.dordatix.obveza")
// The JVM's own TLS, which reads javax.net.ssl.trustStore.
@ConscryptMode(ConscryptMode.Mode.OFF)
public class StartApp {
    /** More hops than routing takes from the launcher to a screen: login, welcome or dashboard. */
    private static final int MAX_HOPS = 5;

    @Test
    public void start() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + application.getClass().getName());
        String email = System.getProperty("start.email");
        if (email != null) {
            AppStartTest.signIn((app.di2.AppComponent) ((com.dordatix.dordatix.WeatherApplication) application)
                    .generatedComponent(), email, System.getProperty("start.password"));
            System.out.println("Signed in: " + email);
        }

        Intent intent = launchIntent(application);
        System.out.println("Launcher: " + intent.getComponent().getClassName());

        Activity activity = launch(intent);
        for (int hop = 0; hop < MAX_HOPS; hop++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(application).getNextStartedActivity();
            }
            if (next == null || next.getComponent() == null) {
                break;
            }
            System.out.println("  started " + next.getComponent().getClassName());
            activity = launch(next);
        }

        System.out.println("Screen: " + activity.getClass().getName()
                + (activity.getTitle() != null ? " \"" + activity.getTitle() + "\"" : ""));
        View root = activity.getWindow().getDecorView();
        print(root, activity.getResources());
    }

    /** The manifest's MAIN/LAUNCHER activity of this package. */
    private static Intent launchIntent(Application application) {
        PackageManager packageManager = application.getPackageManager();
        Intent launch = packageManager.getLaunchIntentForPackage(application.getPackageName());
        if (launch != null && launch.getComponent() != null) {
            return launch;
        }
        Intent query = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(application.getPackageName());
        List<ResolveInfo> found = packageManager.queryIntentActivities(query, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("The manifest names no MAIN/LAUNCHER activity for "
                    + application.getPackageName());
        }
        ResolveInfo info = found.get(0);
        return query.setPackage(null)
                .setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
    }

    /** Creates, starts and resumes the activity the intent names, then runs what it posted. */
    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws ClassNotFoundException, InterruptedException {
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        // Two seconds for what the screen asks the cloud (routing with an account) before it is read.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return controller.get();
    }

    /** Every shown TextView (buttons included) with text, depth first, as "id: text". */
    private static void print(View view, Resources resources) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println("  " + idName(view, resources) + ": " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), resources);
            }
        }
    }

    private static String idName(View view, Resources resources) {
        int id = view.getId();
        if (id == View.NO_ID) {
            return "(" + view.getClass().getSimpleName() + ")";
        }
        try {
            return resources.getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            return "0x" + Integer.toHexString(id);
        }
    }
}
