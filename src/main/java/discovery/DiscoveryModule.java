package discovery;

import android.content.Context;
import android.net.nsd.NsdManager;

import com.dordatix.wacmanager.ui.ContextHolder;

import wifi.WifiConnectivity;

/**
 * Module instance that Hilt_WeatherApplication creates and passes to AppComponent. It holds no state.
 * It makes the WAC manager: the setup flow that the install flow's WAC step runs (stored under
 * WacConstants.managerTag), over the phone's Wi-Fi, the system's Bonjour (NSD) discovery and one
 * accessory client with its own key pair.
 */
public final class DiscoveryModule {

    /** How long one Bonjour scan looks for the accessory's service before error 4 (a guess). */
    public static final long BONJOUR_SCAN_TIMEOUT_MS = 60_000L;

    public static WacSetupFlow wacManager(Context context) {
        Context app = context.getApplicationContext();
        WifiConnectivity wifi = new WifiConnectivity(app);
        BonjourDiscovery2 bonjour = new BonjourDiscovery2(wifi, (NsdManager) app.getSystemService(Context.NSD_SERVICE),
                new DiscoveryContext(wifi), BONJOUR_SCAN_TIMEOUT_MS);
        return new WacSetupFlow(wifi, bonjour, new WacSetup(new KeyExchange()), new ContextHolder(app));
    }
}
