/*
 * Hosts the hardware install flow and passes its lifecycle events to a presenter. onCreate sets
 * the layout, keeps the screen on, reads the logout-at-leave extra and has the presenter set up
 * the toolbar. Pause, resume, permission results, back presses and focus changes are each passed
 * on. mPresenter has to be set before onCreate runs, because every passed-on event dereferences
 * it.
 */
package com.dordatix.android.kit.weather.install.hardware;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.dordatix.dordatix.R;

import app.hardware.install.HardwareInstallBaseActivity;
import app.hardware.install.HardwareInstallView;

public class HardwareInstallActivity extends HardwareInstallBaseActivity {

    @Nullable
    public LifecycleCallback mLifecycleCallback;
    @Nullable
    public HardwareInstallView mPresenter;
    /**
     * Read from the EXTRA_LOGOUT_AT_LEAVE extra in onCreate; it is false when the intent does not
     * carry that extra.
     */
    public boolean mLogoutAtLeave;
    /** Set by the legacy graph (DaggerWSAppComponent, HardwareInstallActivity_MembersInjector). */
    public HardwareInstallContract.Interactor interactor;
    /** True from onCreate until onDestroy of an instance: a second installer is never stacked on a running one. */
    private static boolean started;

    public static boolean isStarted() {
        return started;
    }

    /**
     * Reads the same static flag as isStarted, so both always agree.
     */
    public static boolean isInstallationRunning() {
        return started;
    }

    /**
     * Handed to the presenter while resumed; it reaches this activity through it.
     */
    public abstract class LifecycleCallback {
        public final HardwareInstallActivity activity = HardwareInstallActivity.this;
    }

    @Override
    public final void onBackPressed() {
        // super is not called, so a back press does not finish the activity; the presenter shows
        // loading instead.
        mPresenter.showLoading();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kw_activity_hardware_install);
        started = true;
        // Keeps the display on while this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Toolbar toolbar = findViewById(R.id.hardware_install_toolbar);

        Intent intent = getIntent();
        mLogoutAtLeave = intent.getBooleanExtra("EXTRA_LOGOUT_AT_LEAVE", false);

        mPresenter.setupToolbar(this, findViewById(R.id.hardware_install_container), toolbar);

        // A new anonymous callback is made on each onCreate; onPause and onResume hand this same
        // instance to the presenter.
        mLifecycleCallback = new LifecycleCallback() {
        };

        // Asks the AppCompat delegate to rebuild the options menu now that the toolbar is set up.
        getDelegate().invalidateOptionsMenu();
    }

    @Override
    public final void onPause() {
        super.onPause();
        mPresenter.showStep(mLifecycleCallback);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mPresenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void onResume() {
        super.onResume();
        mPresenter.showFinalStep(mLifecycleCallback);
        mPresenter.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is static, so destroying any instance clears it for every instance.
        started = false;
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Gaining window focus passes true to setLoading, and losing it passes false.
        mPresenter.setLoading(hasFocus);
    }
}
