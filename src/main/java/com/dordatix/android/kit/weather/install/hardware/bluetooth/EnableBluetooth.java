/*
 * Branch step that evaluates true at once when the Bluetooth adapter is on. If the adapter is off,
 * it registers a one-shot activity listener and launches the system request to enable Bluetooth.
 * When the activity next gains focus, it evaluates to the adapter's state at that moment.
 */
package com.dordatix.android.kit.weather.install.hardware.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.dordatix.installer.android.listener.OnActivityListener;
import com.dordatix.installer.android.parameters.InstallerParameters;
import com.dordatix.workflow.BaseIfBlock;
import com.dordatix.workflow.context.BlockContext;

import java.util.List;

public class EnableBluetooth extends BaseIfBlock {

    public EnableBluetooth() {
        addProvidedParameter(InstallerParameters.activity);
    }

    @Override
    public final void initialize(BlockContext context) {
        final Activity activity = getRequiredParameter(InstallerParameters.activity);
        if (isBluetoothEnabled()) {
            evaluate(true);
            return;
        }

        // The listener is added before the request starts, so the focus return after the system
        // dialog is not missed.
        final List<OnActivityListener> listeners = getRequiredParameter(InstallerParameters.onActivityListeners);

        listeners.add(new OnActivityListener() {
            @Override
            public final void onFocusChanged(boolean hasFocus) {
                if (hasFocus) {
                    // The listener removes itself on the first focus gain, so a later focus change
                    // cannot evaluate this block a second time.
                    listeners.remove(this);
                    if (isBluetoothEnabled()) {
                        evaluate(true);
                    } else {
                        evaluate(false);
                    }
                }

            }

            @Override
            public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                //nothing
            }

            @Override
            public final void onBackPressed() {
                //nothing
            }
        });


        // Only the focus callback reads the outcome; the request code is not checked anywhere in
        // this block.
        activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 1010);
    }

    private static boolean isBluetoothEnabled() {
        // A device with no adapter counts as disabled instead of causing a null dereference.
        return BluetoothAdapter.getDefaultAdapter() != null && BluetoothAdapter.getDefaultAdapter().isEnabled();
    }
}
