package com.dordatix.libraries.module_install.v2.install.ctrl.error;

import com.dordatix.libraries.base_install.install.bluetooth.DordatixBluetoothCtrl;
import com.dordatix.libraries.base_install.install.bluetooth.types.BTDevice;
import com.dordatix.libraries.base_install.install.bluetooth.types.BluetoothListener;
import com.dordatix.libraries.base_install_obveza.ObvezaBridge;
import com.dordatix.libraries.base_install_obveza.obveza.req_handlers.common.ObvezaSessionApi;
import com.dordatix.libraries.base_install_obveza.types.ObvezaSequence;
import com.dordatix.library.utils.log.log.log;
import com.dordatix.utils.tools.WeakListenerCollection;

import java.util.HashMap;

/**
 * Forwards Bluetooth and Obveza failures to registered ErrorDetectorListeners. Scan and discovery
 * callbacks are only logged, and the rest are ignored.
 */
public class InstallErrorDetector implements BluetoothListener, ObvezaBridge.ObvezaBridgeListener
{
    private WeakListenerCollection<ErrorDetectorListener> errorListeners;
    DordatixBluetoothCtrl bluetoothCtrl;
    ObvezaSessionApi obvezaApi;

    /**
     * Registers itself with the Obveza facade and the Bluetooth controller right away, so neither
     * argument, nor obvezaApi.facade, may be null.
     */
    public InstallErrorDetector(DordatixBluetoothCtrl bluetoothCtrl, ObvezaSessionApi obvezaApi)
    {
        this.bluetoothCtrl = bluetoothCtrl;
        this.obvezaApi = obvezaApi;
        errorListeners = new WeakListenerCollection<>();
        this.obvezaApi.facade.addListener(this);
        this.bluetoothCtrl.addListener(this);
    }

    /**
     * Registers a listener of the failures (held weakly, as the collection holds them all).
     */
    public final void addListener(ErrorDetectorListener listener)
    {
        errorListeners.add(listener);
    }

    /**
     * One value for each Bluetooth failure callback that this detector forwards.
     */
    public enum DetectorBluetoothError
    {
        eConnecectionFailed,
        eBluetoothBroken
    }

    /**
     * Has no fields, so listeners learn only that a Obveza error occurred.
     */
    public static class DetectorObvezaError
    {

    }

    public interface ErrorDetectorListener
    {
        void onBluetoothError(DetectorBluetoothError error);
        void onObvezaError(DetectorObvezaError error);
    }

    @Override
    public final void onScanStarted()
    {
        log.instance().debug();
    }

    @Override
    public final void onDeviceFound(BTDevice device)
    {
        log.instance().debug();
    }

    @Override
    public final void onScanFinished()
    {
        //not used
    }

    @Override
    public final void onConnectionFailed()
    {
        // Every registered listener gets eConnecectionFailed, and each failure produces one
        // notification.
        errorListeners.notifyListeners(new WeakListenerCollection.ListenerCall()
        {
            @Override
            public final void call(Object listener)
            {
                ((ErrorDetectorListener) listener).onBluetoothError(DetectorBluetoothError.eConnecectionFailed);
            }
        }, true, null);
    }

    @Override
    public final void onDevicesFound(HashMap<String, BTDevice> hashmap)
    {
        log.instance().debug();
    }

    @Override
    public final void onBluetoothBroken()
    {
        errorListeners.notifyListeners(new WeakListenerCollection.ListenerCall()
        {
            @Override
            public final void call(Object listener)
            {
                ((ErrorDetectorListener) listener).onBluetoothError(DetectorBluetoothError.eBluetoothBroken);
            }
        }, true, null);
    }

    @Override
    public final void onConnected()
    {
        //not used
    }

    @Override
    public final void onDisconnected()
    {
        //not used
    }

    @Override
    public final void onBluetoothEnabled()
    {
        //not used
    }

    @Override
    public final void onBluetoothDisabled()
    {
        //not used
    }

    /**
     * Every sequence error is reported as a new, empty DetectorObvezaError, and the code and
     * sequence are not passed on.
     */
    @Override
    public final boolean onSequenceError(int i, ObvezaSequence netcomsequence)
    {
        errorListeners.notifyListeners(new WeakListenerCollection.ListenerCall()
        {
            @Override
            public final void call(Object listener)
            {
                ((ErrorDetectorListener) listener).onObvezaError(new DetectorObvezaError());
            }
        }, true, null);
        // Returns false for every error, whatever the code or sequence.
        return false;
    }

    @Override
    public final void onException(Exception exception)
    {
        //not used
    }
}
