/*
 * Static helpers that guide the user through enabling what the Bluetooth install needs.
 * requestBluetoothEnable checks Bluetooth support; on runtime-permission devices it first obtains
 * ACCESS_FINE_LOCATION, then asks the system to enable Bluetooth through an activity result and
 * reports the outcome to a GenericOkCancelListener. requestGpsEnable shows an Alert that leads to
 * the location settings screen and reports onEnabled or onDeclined. Both rely on the activity's
 * single activityResultListener field and its handler, so a later request replaces an earlier
 * pending result listener.
 */
package com.dordatix.dordatix.nslibrary.generic.install;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.dordatix.base.request.GenericOkCancelListener;
import com.dordatix.base.tools.analytics.types.EInstallAnalyticsEvent;
import com.dordatix.base.tools.analytics.wrapper.AnalyticsWrapper;
import com.dordatix.libraries.base_gui.helpers.Alert;
import com.dordatix.libraries.base_gui.helpers.AppMgr;
import com.dordatix.libraries.base_gui.helpers.PermissionMgr;
import com.dordatix.libraries.base_gui.helpers.PermissionMgr$2;
import com.dordatix.libraries.base_gui.widgets.DordatixGenericActivity;
import com.dordatix.libraries.base_install.install.bluetooth.DordatixBluetoothCtrl;
import com.dordatix.libraries.base_install.install.services.LocationCtrl;
import com.dordatix.library.utils.log.Log;
import com.dordatix.dordatix.nslibrary.NABaseApp;

public class DialogSnippets {

    /**
     * onOk follows once location permission is granted (where runtime permissions exist) and
     * Bluetooth is on. onCancel follows a refused permission or any enable-prompt result other
     * than RESULT_OK, each paired with a delayed alert. When Bluetooth is unsupported, no callback
     * is made at all.
     */
    public static void requestBluetoothEnable(final DordatixGenericActivity activity, final GenericOkCancelListener okCancelListener) {
        if (DordatixBluetoothCtrl.isBluetoothSupported()) {
            AppMgr appMgr = NABaseApp.getAppMgr();
            // The PermissionMgr is created on first use and kept on the shared AppMgr for later
            // calls.
            if (appMgr.permissionMgr == null) {
                appMgr.permissionMgr = new PermissionMgr();
            }
            PermissionMgr permissionMgr = appMgr.permissionMgr;
            // Without runtime permissions, the location step is skipped and the flow goes straight
            // to the Bluetooth check further down.
            if (PermissionMgr.isRuntimePermissionSupported()) {
                PermissionMgr.PermissionResponseListener permissionListener =
                        new PermissionMgr.PermissionResponseListener() {

                            @Override
                            public final void onResult(boolean allGranted) {
                                // With permission granted, an adapter that is already on gives
                                // onOk at once; one that is off leads to the system enable prompt.
                                if (allGranted) {
                                    if (DordatixBluetoothCtrl.isBluetoothEnabled()) {
                                        okCancelListener.onOk();
                                    } else {
                                        // manage ok after bt enabled permission
                                        activity.activityResultListener = new DordatixGenericActivity.OnActivityResultListener() {

                                            // Any result other than RESULT_OK, including
                                            // RESULT_CANCELED, counts as a refusal.
                                            @Override public final void onActivityResult(final int resultCode) {
                                                switch (resultCode) {
                                                    case Activity.RESULT_OK:
                                                        // user has enabled Bluetooth
                                                        activity.handler.postDelayed(
                                                                new Runnable() {

                                                                    // onOk runs 200 ms after the prompt reports success
                                                                    // rather than immediately.
                                                                    @Override public void run() {
                                                                        okCancelListener.onOk();
                                                                    }
                                                                }, 200);
                                                        break;
                                                    case Activity.RESULT_CANCELED:
                                                    default:
                                                        AnalyticsWrapper.getInstance().logInstallEvent(EInstallAnalyticsEvent.eEVENT_BT_NEGATIVE_PERMISSION);
                                                        // ask question again
                                                        activity.handler.postDelayed(
                                                                new Runnable() {

                                                                    @Override public void run() {
                                                                        Alert alert = new Alert(activity);
                                                                        alert.message = NABaseApp.getTexts().getBluetoothRequiredText();
                                                                        alert.show();
                                                                    }
                                                                }, 200);
                                                        // onCancel is called right away, before the delayed
                                                        // alert appears, so the caller learns of the refusal
                                                        // first.
                                                        okCancelListener.onCancel();
                                                        break;
                                                }
                                            }
                                        };
                                        // The result listener is assigned just above, before the
                                        // prompt starts, so it is in place when request code 1
                                        // returns.
                                        activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 1);

                                    }
                                } else {
                                    // A refused location permission is logged with the same
                                    // analytics event as a refused Bluetooth prompt.
                                    AnalyticsWrapper.getInstance().logInstallEvent(EInstallAnalyticsEvent.eEVENT_BT_NEGATIVE_PERMISSION);
                                    // ask question again
                                    activity.handler.postDelayed(
                                            new Runnable() {

                                                @Override public void run() {
                                                    Alert alert = new Alert(activity);
                                                    alert.message = NABaseApp.getTexts().getBluetoothRequiredText();
                                                    alert.show();
                                                }
                                            }, 200);
                                    okCancelListener.onCancel();
                                }

                            }
                        };
                // When fine location is already granted, the request is skipped and true goes
                // straight into the listener.
                if (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    permissionListener.onResult(true);
                } else {
                    String tag = Log.getTag();
                    if (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        permissionListener.onResult(true);
                    } else {
                        // the permission result is forwarded to the listener through PermissionMgr
                        activity.getPermissionResultListeners().add(new PermissionMgr$2(permissionMgr, tag, activity, permissionListener));
                        // Because the result entry was added before this call, it is registered
                        // before the system can answer request code 1.
                        activity.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                    }
                }
            } else if (DordatixBluetoothCtrl.isBluetoothEnabled()) {
                okCancelListener.onOk();
            } else {
                activity.activityResultListener = new DordatixGenericActivity.OnActivityResultListener() {

                    @Override public final void onActivityResult(final int resultCode) {
                        switch (resultCode) {
                            case Activity.RESULT_OK:
                                // user has enabled Bluetooth
                                activity.handler.postDelayed(
                                        new Runnable() {

                                            @Override public void run() {
                                                // This path waits 1000 ms before onOk, longer than
                                                // the 200 ms used after the permission step.
                                                okCancelListener.onOk();
                                            }
                                        }, 1000);
                                break;
                            case Activity.RESULT_CANCELED:
                            default:
                                AnalyticsWrapper.getInstance().logInstallEvent(EInstallAnalyticsEvent.eEVENT_BT_NEGATIVE_PERMISSION);
                                // ask question again
                                activity.handler.postDelayed(
                                        new Runnable() {

                                            @Override public void run() {
                                                Alert alert = new Alert(activity);
                                                alert.message = NABaseApp.getTexts().getBluetoothRequiredText();
                                                alert.show();
                                            }
                                        }, 200);
                                // As in the permission path, onCancel comes before the alert that
                                // is posted 200 ms later.
                                okCancelListener.onCancel();
                                break;
                        }
                    }
                };
                activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 1);
            }

        } else {
            // Unsupported Bluetooth logs an analytics event and shows the alert, but calls neither
            // onOk nor onCancel.
            AnalyticsWrapper.getInstance().logInstallEvent(EInstallAnalyticsEvent.eEVENT_BT_NOT_SUPPORTED);
            // no bluetooth on phone
            Alert alert = new Alert(activity);
            alert.message = NABaseApp.getTexts().getBluetoothRequiredText();
            alert.show();
        }
    }

    /**
     * onEnabled is called immediately when GPS is already on; otherwise only after the user
     * accepts the alert and returns from the settings screen.
     */
    public static void requestGpsEnable(final DordatixGenericActivity activity, final actionEnableGpsAndroidListener listener) {
        StringBuilder builder = new StringBuilder("isGpsEnabled:");
        LocationCtrl.getInstance();
        builder.append(LocationCtrl.isGpsEnabled(activity));
        LocationCtrl.getInstance();
        if (!LocationCtrl.isGpsEnabled(activity)) {
            Alert alert = new Alert(activity);
            alert.message = NABaseApp.getTexts().getEnableGpsText();
            alert.okListener = new Alert.AlertOkListener() {
                @Override
                public final void onOk() {
                    activity.activityResultListener = new DordatixGenericActivity.OnActivityResultListener() {
                        @Override
                        public final void onActivityResult(int resultCode) {
                            // the result code is ignored
                            listener.onEnabled();
                        }
                    };
                    // onEnabled therefore fires even if the user leaves GPS off; a caller that
                    // needs certainty must check LocationCtrl.isGpsEnabled again.
                    activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1);
                }
            };
            alert.cancelListener = new Alert.AlertCancelListener() {
                @Override
                public final void onCancel() {
                    // Only the alert's cancel listener leads to onDeclined.
                    listener.onDeclined();
                }
            };
            alert.show();
        } else {
            listener.onEnabled();
        }

    }

    /**
     * Callback pair for requestGpsEnable: onEnabled when GPS is already on or the settings screen
     * returns, onDeclined when the alert is canceled.
     */
    public interface actionEnableGpsAndroidListener {

        void onEnabled();

        void onDeclined();
    }
}
