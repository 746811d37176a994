/*
 * Routes an activity through web-service session teardown and hardware kit installation. Every
 * exit path (prepare, cancel and complete) first nulls the stored session data and state. It then
 * starts either the dashboard with an empty bundle or the welcome screen with the caller's extras.
 * onExecute launches the first product installer for a result, and
 * startAdditionalProductInstallation launches the second one.
 */
package com.dordatix.dordatix.controllers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dordatix.android.kit.weather.WeatherKit;
import com.dordatix.android.kit.weather.install.hardware.HardwareInstallActivity;
import com.dordatix.auth.AuthManager;
import com.dordatix.library.oauth.WebServiceCtrl;
import com.dordatix.dordatix.WSDashboardActivity;
import com.dordatix.dordatix.nslibrary.controllers.IntentDelegateBase;
import com.dordatix.dordatix.welcome.WelcomeActivity;

public class WSIntentDelegate extends IntentDelegateBase {

    AuthManager authManager;
    WeatherKit weatherKit;

    public WSIntentDelegate(AuthManager authManager, WeatherKit weatherKit) {
        this.authManager = authManager;
        this.weatherKit = weatherKit;
    }

    /**
     * Sets both stored session fields of the WebServiceCtrl user to null; every navigation method
     * below calls this before it starts its next activity.
     */
    private static void clearWebServiceSession() {
        WebServiceCtrl.getInstance();
        WebServiceCtrl.getUser().storedSessionData = null;

        WebServiceCtrl.getInstance();
        WebServiceCtrl.getUser().storedSessionState = null;
    }

    @Override
    public final void onPrepare(Activity activity) {
        clearWebServiceSession();
        new Bundle();
        // Preparing ends by delegating to onCancel, so it lands on the dashboard; the session is
        // cleared twice on this path, and both clears only assign null.
        onCancel(activity);
    }

    @Override
    public final void onExecute(Activity activity) {
        // Nothing is launched while HardwareInstallActivity reports an installation in progress,
        // which keeps a second install screen from being started on top of the first.
        if (!HardwareInstallActivity.isInstallationRunning()) {
            // Takes the first installer, and get(0) throws if the kit exposes none; the result
            // returns with request code 2.
            Intent intent = weatherKit.getKitInstaller().getProductInstallers().get(0).getInstallIntent();
            intent.putExtra("EXTRA_LOGOUT_AT_LEAVE", false);
            activity.startActivityForResult(intent, 2);
        }
    }

    public final void startAdditionalProductInstallation(Activity activity) {
        // Needs at least two installers or get(1) throws IndexOutOfBoundsException; unlike
        // onExecute, this starts the installer without asking for a result.
        Intent intent = weatherKit.getKitInstaller().getProductInstallers().get(1).getInstallIntent();
        activity.startActivity(intent);
    }

    @Override
    public final void onComplete(Activity activity) {
        clearWebServiceSession();
        // Forwards the extras of the intent that opened this activity to the welcome screen;
        // getExtras() is null when that intent carried none.
        startActivityWithBundle(activity, WelcomeActivity.class, activity.getIntent().getExtras());
    }

    @Override
    public final void onCancel(Activity activity) {
        clearWebServiceSession();
        startActivityWithBundle(activity, WSDashboardActivity.class, new Bundle());
    }
}
