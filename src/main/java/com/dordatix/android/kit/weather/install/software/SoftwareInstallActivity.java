/*
 * Hosts the software install screens for one station. start builds the launching intent, onCreate
 * reads the station id and has the SoftwareInstallView set up the toolbar and the container, and
 * after that the lifecycle callbacks forward to the view. A Step created in onCreate is handed to
 * the view on resume and on pause.
 */
package com.dordatix.android.kit.weather.install.software;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import app.install.software.SoftwareInstallActivityBase;
import app.install.software.SoftwareInstallView;

import com.dordatix.dordatix.R;

public class SoftwareInstallActivity extends SoftwareInstallActivityBase {

    public static final int DEFAULT_VALUE = 0x0;
    /** True from onCreate until onDestroy of an instance (the legacy dashboard starts no second one). */
    private static boolean started;
    public String stationId;
    public Step listener;
    public SoftwareInstallView view;
    /** Set by the legacy graph (DaggerWSAppComponent, SoftwareInstallActivity_MembersInjector). */
    public SoftwareInstallContract.Interactor interactor;

    /**
     * The screen the presenter keeps as current while this activity is resumed; it reaches this
     * activity through it.
     */
    public abstract class Step {
        /**
         * Each Step keeps the activity instance it was created in.
         */
        public final SoftwareInstallActivity activity = SoftwareInstallActivity.this;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kw_activity_software_install);
        started = true;
        // The screen stays on for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        final Toolbar toolbar = findViewById(R.id.software_install_toolbar);
        float elevation = getResources().getDimensionPixelOffset(R.dimen.kw_default_elevation);
        ViewCompat.setElevation(toolbar, elevation);

        Bundle extras = getIntent().getExtras();
        // Only station_id is required here; a present key with a null value passes the check and
        // leaves stationId null, while an absent key or no extras at all throws.
        if (extras != null && extras.containsKey("station_id")) {
            this.stationId = extras.getString("station_id");
        } else {
            throw new IllegalStateException("use start activity pattern, missing required arguments.");
        }
        // Needs the stationId read just above, so this call has to stay after the extras check.
        view.setupToolbar(this,
                (ViewGroup) findViewById(R.id.software_install_container), toolbar, this.stationId);

        // An empty anonymous Step whose only content is the inherited activity reference; the same
        // instance goes to the view in onResume and onPause.
        listener = new Step() {
        };

        AppCompatDelegate delegate = getDelegate();
        getDelegate().invalidateOptionsMenu();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        started = false;
    }

    /**
     * The flag is static, so it is shared by every instance of this activity.
     */
    public static boolean isStarted() {
        return started;
    }

    /**
     * Start activity pattern: the software install (naming and placing) of a station already added to a home.
     */
    public static void start(Context context, String homeId, String stationId, String stationName, String stationTown) {
        Intent intent = new Intent(context, SoftwareInstallActivity.class)
                .putExtra("station_id", stationId)
                .putExtra("home_id", homeId)
                .putExtra("station_name", stationName)
                .putExtra("station_town", stationTown);
        // Starting an activity from a context that is not an Activity, such as an application
        // context, requires FLAG_ACTIVITY_NEW_TASK; when started from an Activity, the new screen
        // joins the caller's task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The view gets the same arguments after the base class has handled them.
        view.onPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // On resume the view first gets the current Step and is then resumed; onPause hands the
        // same Step to showStep.
        view.showError(listener);
        view.resume();
    }

    @Override
    public final void onBackPressed() {
        // Back goes to the view's showContent instead of the default handling, so pressing back
        // does not finish the activity here.
        view.showContent();
    }

    @Override
    public final void onPause() {
        super.onPause();
        view.showStep(listener);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The window focus flag is passed straight through as the view's loading flag.
        view.setLoading(hasFocus);
    }
}
