/*
 * Shows the Wi-Fi setup view and keeps its connected, connecting or disconnected display in line
 * with the device's Wi-Fi state. start takes the Wi-Fi controller and the activity listener list
 * from the parameter store, adds its lifecycle listener to that list and registers its state
 * listener with the legacy monitor. Resume, focus gain and monitor state changes all call
 * refreshWifiState, which posts a WifiConnectionCheck to the main thread; stop and next remove
 * both listeners before handing over to the base step.
 */
package app.wifi.setup;

import android.net.wifi.WifiInfo;
import android.util.Pair;

import com.dordatix.installer.base.exception.MissingBlockViewsException;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import activity.ActivityEventListener;
import app.install3.SetupKeys;
import app.keys.FeatureKeys;
import activation.ActivationStep;
import app.threading.MainThreadExecutorHolder;
import wifi.LegacyWifiMonitor;
import wifi.WifiConnectivity;

public final class WifiSetupPresenter extends ActivationStep<WifiSetupView> {

    /**
     * Registered on scanListeners in start and removed in stop and next.
     */
    public final ActivityEventListener lifecycleListener = new ActivityEventListener() {
        @Override
        public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        }

        @Override
        public final void onResume() {
            WifiSetupPresenter.refreshWifiState(WifiSetupPresenter.this);
        }

        @Override
        public final void onWindowFocusChanged(boolean hasFocus) {
            // Removing before adding keeps a single entry for the state listener however often
            // focus returns; losing focus only removes it.
            if (hasFocus) {
                LegacyWifiMonitor monitor = WifiSetupPresenter.this.wifiController.settings.monitor;
                WifiSetupPresenter.this.unregisterWifiListener();
                monitor.networks.add(new Pair(WifiSetupPresenter.this.wifiStateListener, Boolean.FALSE));
                monitor.refresh();
                WifiSetupPresenter.refreshWifiState(WifiSetupPresenter.this);
                return;
            }
            WifiSetupPresenter.this.unregisterWifiListener();
        }
    };

    /**
     * The activity listener list from the parameter store; null until start runs, so stop and next
     * rely on start having run.
     */
    public List<ActivityEventListener> scanListeners;

    /**
     * Set by WifiConnectionCheck only when the view shows connected, otherwise null.
     */
    public WifiInfo connectedWifi;

    public final WifiConnectivity.DisconnectCallback wifiStateListener = new WifiConnectivity.DisconnectCallback() {
        @Override
        public final void onStateChanged() {
            refreshWifiState(WifiSetupPresenter.this);
        }
    };

    public WifiConnectivity wifiController;

    public WifiSetupPresenter() {
        this.addOutput(FeatureKeys.activity);
        this.addOutput(SetupKeys.wifiManagerCompat);
        this.addOutput(FeatureKeys.onActivityListeners);
        this.addInput(SetupKeys.selectedWifi);
    }

    public static void refreshWifiState(WifiSetupPresenter presenter) {
        // The enabled state is read on the calling thread; the check itself runs on the main
        // thread.
        boolean wifiOn = presenter.wifiController.wifiManager.isWifiEnabled();
        MainThreadExecutorHolder.mainThreadExecutor.execute(new WifiConnectionCheck(presenter, wifiOn));
    }

    public void unregisterWifiListener() {
        WifiConnectivity.DisconnectCallback listener = this.wifiStateListener;
        ArrayList listeners = this.wifiController.settings.monitor.networks;
        // Only the first pair whose key is this presenter's listener is removed; breaking right
        // after removal stops the for-each over the changed ArrayList, which would otherwise throw
        // ConcurrentModificationException.
        for(Object object: listeners) {
            Pair pair = (Pair)object;
            if(listener == pair.first) {
                listeners.remove(pair);
                break;
            }
        }
    }

    @Override
    public Class<WifiSetupView> getViewClass() {
        return WifiSetupView.class;
    }

    @Override
    public void stop() {
        // Listeners come off before the base stop, the same cleanup next performs.
        this.scanListeners.remove(this.lifecycleListener);
        this.unregisterWifiListener();
        super.stop();
    }

    @Override
    public void next() {
        this.scanListeners.remove(this.lifecycleListener);
        this.unregisterWifiListener();
        super.next();
    }

    @Override
    public void start() throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
        super.start();
        // Both fields are set before any listener is registered, because every callback uses the
        // controller.
        this.wifiController = (WifiConnectivity) this.requireParameter(SetupKeys.wifiManagerCompat);
        this.scanListeners = (List<ActivityEventListener>) this.requireParameter(FeatureKeys.onActivityListeners);
        this.scanListeners.add(this.lifecycleListener);
        Boolean b = (Boolean) this.getParameter(SetupKeys.deviceSupport5GhzWifiNetwork);
        if(b != null) {
            b.booleanValue();
        }

        this.view.setConfirmListener(new ConfirmListener(this));
        showView(this, this.view);
        WifiConnectivity.DisconnectCallback listener = this.wifiStateListener;
        LegacyWifiMonitor monitor = this.wifiController.settings.monitor;
        // Registered with Boolean.FALSE, the same form the focus handler uses when it re-adds the
        // listener.
        monitor.networks.add(new Pair(listener, Boolean.FALSE));
        monitor.refresh();
    }

    /**
     * The view's confirm listener: leads the view's back press and connect button back to this
     * presenter.
     */
    public static final class ConfirmListener implements WifiSetupListener {
        public final WifiSetupPresenter outer;

        public ConfirmListener(WifiSetupPresenter outer) {
            this.outer = outer;
        }
    }
}
