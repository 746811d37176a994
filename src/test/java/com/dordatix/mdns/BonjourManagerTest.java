/*
 * Runs BonjourManager with the JmDNS backend against a second JmDNS instance acting as the
 * station. Both are on the loopback address, which the shadow Wi-Fi reports as the phone's
 * address. The discovery listener puts found services and start failures on one blocking queue
 * that the tests poll with time-outs, while resolving uses a queue of its own. setUp builds the
 * manager and the peer before each test, and tearDown stops discovery and closes the peer.
 */
package com.dordatix.mdns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.robolectric.RuntimeEnvironment;

import com.dordatix.runtimeconfig.RuntimeConfig;
import com.dordatix.runtimeconfig.RuntimeConfigValue;

import java.net.InetAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * mDNS discovery as the app's Bonjour manager does it with its JmDNS backend: a station announced
 * on the LAN (a JmDNS peer on the loopback interface) is found, then resolved to its address,
 * port and TXT record.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class BonjourManagerTest {

    /**
     * The short service type; the registration below adds the .local. suffix that full JmDNS
     * service types carry.
     */
    private static final String TYPE = "_dordatixws._tcp";

    /** The runtime config with the JmDNS backend chosen; every other value keeps its default. */
    private static final RuntimeConfig JMDNS_CONFIG = new RuntimeConfig() {
        @SuppressWarnings("unchecked")
        @Override
        public <T> T get(RuntimeConfigValue<T> value) {
            // Compared by identity, so only this one config value is overridden.
            if (value == BonjourConfigContainer.implementation) {
                return (T) BonjourConfigContainer.BonjourImplementation.Jmdns;
            }
            return value.getDefaultValue();
        }
    };

    private JmDNS station;
    private BonjourManager manager;
    /**
     * Holds either a found BonjourServiceInfo or a "failed <code>" string, so tests check the kind
     * of object they polled.
     */
    private final BlockingQueue<Object> events = new LinkedBlockingQueue<>();

    private final BonjourManager.DiscoveryListener discovery = new BonjourManager.DiscoveryListener() {
        @Override
        public void started(String serviceType) {
        }

        @Override
        public void startFailed(String serviceType, int errorCode) {
            events.add("failed " + errorCode);
        }

        @Override
        public void stopped(String serviceType) {
        }

        @Override
        public void serviceFound(BonjourServiceInfo serviceInfo, boolean moreComing) {
            // moreComing is ignored, and each found service is queued on its own.
            events.add(serviceInfo);
        }

        @Override
        public void serviceLost(BonjourServiceInfo serviceInfo) {
        }
    };

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The phone's Wi-Fi address is the loopback address, where the station answers too.
        InetAddress loopback = InetAddress.getLoopbackAddress();
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setInetAddress(loopback);
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);
        // Built after the Wi-Fi info is set, with the config that selects JmDNS.
        manager = BonjourModule.create(context, JMDNS_CONFIG);
        station = JmDNS.create(loopback, "station");
    }

    @After
    public void tearDown() throws Exception {
        // Runs after both tests, including the one whose discovery failed to start.
        manager.stopDiscovery(discovery);
        station.close();
    }

    @Test
    public void aStationOnTheLanIsFoundAndResolved() throws Exception {
        // The text argument becomes the TXT record, with mac as its one key.
        station.registerService(ServiceInfo.create(TYPE + ".local.", "WS 70ee50", 5555, "mac=70:ee:50:00:00:01"));

        manager.startDiscovery(TYPE, discovery);
        // poll returns null after 15 s without an event, and the assertion message then shows
        // what, if anything, arrived.
        Object found = events.poll(15, TimeUnit.SECONDS);
        assertTrue("no station found: " + found, found instanceof BonjourServiceInfo);
        assertEquals("WS 70ee50", ((BonjourServiceInfo) found).getServiceName());

        BlockingQueue<BonjourServiceInfo> resolved = new LinkedBlockingQueue<>();
        manager.resolve((BonjourServiceInfo) found, new BonjourManager.ResolveListener() {
            @Override
            public void resolved(BonjourServiceInfo serviceInfo) {
                resolved.add(serviceInfo);
            }

            @Override
            public void resolveFailed(BonjourServiceInfo serviceInfo, int errorCode) {
            }
        });
        BonjourServiceInfo info = resolved.poll(15, TimeUnit.SECONDS);
        assertNotNull("the station was not resolved", info);
        assertEquals(5555, info.getPort());
        // The resolved address must be the loopback address the peer was created on.
        assertEquals(InetAddress.getLoopbackAddress(), info.getAddress());
        assertEquals("70:ee:50:00:00:01", info.getTxtRecord().getValue("mac"));
    }

    @Test
    public void aServiceTypeWithoutProtocolFailsToStart() throws Exception {
        // The type lacks its ._tcp protocol part, so discovery must report failure with -1337
        // within five seconds.
        manager.startDiscovery("_dordatixws", discovery);

        assertEquals("failed -1337", events.poll(5, TimeUnit.SECONDS));
    }
}
