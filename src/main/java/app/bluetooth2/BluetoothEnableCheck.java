/*
 * Decides a boolean branch from whether Bluetooth is on, asking the user to turn it on when it is
 * not. An existing, enabled adapter answers false at once. Otherwise a listener is added to the
 * shared activity listener list and the system enable request is started with request code 1010.
 * The answer then waits until the activity window regains focus.
 */
package app.bluetooth2;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import activity.ActivityEventListener;
import app.bluetooth.BluetoothUtils;
import app.keys.FeatureKeys;
import app.workflow.BooleanSwitchBlock;
import app.workflow2.Context2;

import java.util.List;

public final class BluetoothEnableCheck extends BooleanSwitchBlock {
    @Override
    public void startWith(final Context2 context2) {
        Activity activity = (Activity) requireParameter(FeatureKeys.activity);
        BluetoothAdapter adapter = BluetoothUtils.getBluetoothAdapter(activity);
        // A missing adapter also takes the request path, and it then always ends in true.
        if (adapter != null && adapter.isEnabled()) {
            evaluate(false);
            return;
        }

        final List<ActivityEventListener> listeners = (List<ActivityEventListener>) requireParameter(FeatureKeys.onActivityListeners);
        final Activity activity3 = activity;
        ActivityEventListener listener = new ActivityEventListener() {
            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            }

            @Override
            public void onResume() {
            }

            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                // Focus losses are ignored. The first regained focus re-reads the adapter and
                // answers true if it is still missing or off, and false if it is now on.
                if (hasFocus) {
                    // Removing itself first makes the check one-shot, so later focus changes do
                    // not evaluate the block again.
                    listeners.remove(this);
                    BluetoothEnableCheck thisBlock = BluetoothEnableCheck.this;
                    BluetoothAdapter bluetoothAdapter = BluetoothUtils.getBluetoothAdapter(activity3);
                    if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
                        thisBlock.evaluate(true);
                    } else {
                        thisBlock.evaluate(false);
                    }
                }
            }
        };
        listeners.add(listener);
        activity.startActivityForResult(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"), 1010);
    }

    public BluetoothEnableCheck() {
        super();
        addOutput(FeatureKeys.activity);
        addOutput(FeatureKeys.onActivityListeners);
    }
}
