/*
 * Workflow switch that resolves to true when the Bluetooth adapter is already on, and otherwise
 * asks the user to turn it on. When the adapter is off, it registers a one-shot activity listener
 * and then launches the system enable request. When the window regains focus, the listener removes
 * itself and resolves to whether the adapter is enabled at that moment.
 */
package bluetooth;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import java.util.List;

import activity.ActivityEventListener;
import app.keys.FeatureKeys;
import app.workflow.BooleanSwitchBlock;
import app.workflow.SwitchBlock;
import app.workflow2.Context2;

public final class BluetoothEnablePresenter extends BooleanSwitchBlock {
    public BluetoothEnablePresenter() {
        super();
        addOutput(FeatureKeys.activity);
    }

    @Override
    @SuppressLint({"MissingPermission"})
    public final void startWith(Context2 context) {
        final Activity activity = (Activity)requireParameter(FeatureKeys.activity);
        // With no default adapter this branch is skipped and the enable request is still sent; the
        // later focus check then resolves false.
        if (BluetoothAdapter.getDefaultAdapter() != null && BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            evaluate(Boolean.TRUE);
        } else {
            final List listeners = (List)requireParameter(FeatureKeys.onActivityListeners);
            listeners.add(new ActivityEventListener() {
                public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}
                public void onResume() {}
                public void onWindowFocusChanged(boolean hasFocus) {
                    if (hasFocus) {
                        // Removing itself first keeps later focus changes from evaluating the
                        // block again.
                        listeners.remove(this);
                        SwitchBlock switchBlock = BluetoothEnablePresenter.this;
                        if (BluetoothAdapter.getDefaultAdapter() != null && BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                            switchBlock.evaluate(Boolean.TRUE);
                        } else {
                            switchBlock.evaluate(Boolean.FALSE);
                        }

                    }

                }
            });
            // The listener is added before launching, so the focus return after the system dialog
            // closes is caught.
            activity.startActivityForResult(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"), 1010);
        }
    }
}
