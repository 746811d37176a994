package bluetoothstate;

import android.content.Context;

import app.bluetooth.BluetoothUtils;
import app.keys.FeatureKeys;
import app.workflow.BooleanSwitchBlock;
import app.workflow2.Context2;

import android.bluetooth.BluetoothAdapter;

/**
 * Whether the phone's Bluetooth is on, without asking the user: true when there is an adapter and
 * it is enabled. InstallFlows closes the station's Bluetooth link on true and only disconnects on
 * false, and after a firmware update pings the station again on true or reconnects on false.
 */
public final class BluetoothEnableSwitch extends BooleanSwitchBlock {

    public BluetoothEnableSwitch() {
        addOutput(FeatureKeys.activity);
    }

    @Override
    public void startWith(Context2 context) {
        Context activity = (Context) requireParameter(FeatureKeys.activity);
        BluetoothAdapter adapter = BluetoothUtils.getBluetoothAdapter(activity);
        evaluate(adapter != null && adapter.isEnabled());
    }
}
