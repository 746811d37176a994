/*
 * Hosts a Wi-Fi configuration screen and hands its work to an InstallPresenter. onCreate inflates
 * the layout, keeps the screen on and passes the container and toolbar to the presenter's setup.
 * Each resume and pause then attaches and removes the same HomeItemHolder. Permission results,
 * window focus changes and the back key all go to that presenter too, so wifiPresenter must
 * already be set when onCreate runs.
 */
package com.dordatix.android.kit.weather.install.wifi;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;

import com.dordatix.dordatix.R;

import app.install2.BaseWifiActivity;
import app.install2.HomeItemHolder;
import app.install2.InstallPresenter;

/**
 * Activity that configures the Wi-Fi of a weather station.
 */
public class ConfigureWifiActivity extends BaseWifiActivity {

    /** No extra intent flags: the settings screens start it from their own activity (WifiConfigClickListener). */
    public static final int DEFAULT_FLAGS = 0;

    public InstallPresenter wifiPresenter;

    public HomeItemHolder wifiConfigHelper;

    /**
     * Back is handled only by disposing the presenter. super.onBackPressed is not called, so
     * whether the screen closes depends on what dispose does.
     */
    @Override
    public final void onBackPressed() {
        wifiPresenter.dispose();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kw_activity_configure_wifi);
        // Keeps the display on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The holder is created once here, so every onResume/onPause pair attaches and removes the
        // same instance.
        wifiConfigHelper = new HomeItemHolder(this);
        wifiPresenter.setup(this, (ViewGroup) findViewById(R.id.configure_wifi_container), (Toolbar) findViewById(R.id.configure_wifi_toolbar));
        getDelegate().invalidateOptionsMenu();
    }

    @Override
    public final void onPause() {
        super.onPause();
        wifiPresenter.removeHolder(wifiConfigHelper);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        wifiPresenter.onPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The holder is set before resume() so the presenter has a target when it resumes. onPause
        // removes it again after super.onPause.
        wifiPresenter.setHolder(wifiConfigHelper);
        wifiPresenter.resume();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        wifiPresenter.onFocusChanged(hasFocus);
    }
}
