/*
 * Runs the kit against a loopback network. setUp points the shadowed Wi-Fi connection at the
 * loopback address and builds a Bonjour module that JMDNS_CONFIG forces onto its JmDNS
 * implementation; it also starts a one-connection TCP server thread and a separate JmDNS instance
 * that will announce that server. Each test announces the server's port when it needs discovery
 * and finds it through lookUp. It then opens a channel and pushes the listener callbacks into a
 * blocking queue, so the test thread can wait for them in order. tearDown closes the announcer and
 * the server socket, which makes a pending accept throw, and then joins the thread.
 */
package com.dordatix.obveza.tcp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.robolectric.RuntimeEnvironment;

import com.dordatix.mdns.BonjourConfigContainer;
import com.dordatix.mdns.BonjourModule;
import com.dordatix.obveza.ObvezaChannel;
import com.dordatix.obveza.ObvezaDevice;
import com.dordatix.obveza.ObvezaLookup;
import com.dordatix.runtimeconfig.RuntimeConfig;
import com.dordatix.runtimeconfig.RuntimeConfigValue;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.Collection;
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
 * Device link over TCP: the station is looked up on the LAN by its MAC address (mDNS, JmDNS on the
 * loopback interface), then a channel is opened to it and bytes go both ways. The station is a
 * stand-in peer: a TCP server on loopback that answers each frame with its bytes reversed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class ObvezaTCPKitTest {

    /**
     * This MAC goes into the station's mac_address TXT entry, and the tests expect it back as
     * device.id; lookups are filtered against it.
     */
    private static final String MAC = "70:ee:50:aa:bb:cc";

    /**
     * Answers only the implementation setting, with Jmdns, and returns the default for every other
     * value, so BonjourModule.create gets a JmDNS-backed module.
     */
    private static final RuntimeConfig JMDNS_CONFIG = new RuntimeConfig() {
        @SuppressWarnings("unchecked")
        @Override
        public <T> T get(RuntimeConfigValue<T> value) {
            // An identity comparison: the setting is matched as the same constant object, not with
            // equals.
            if (value == BonjourConfigContainer.implementation) {
                return (T) BonjourConfigContainer.BonjourImplementation.Jmdns;
            }
            return value.getDefaultValue();
        }
    };

    private ObvezaTCPKit kit;
    private JmDNS lan;
    private ServerSocket station;
    private Thread stationThread;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        InetAddress loopback = InetAddress.getLoopbackAddress();
        // The connection info reports the loopback address, the same interface that the announcer
        // below and the station's server use.
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setInetAddress(loopback);
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);
        kit = new ObvezaTCPKit(BonjourModule.create(context, JMDNS_CONFIG));

        // Port 0 lets the system pick a free port, which is read back later with getLocalPort; the
        // backlog is 1 because only one client connects.
        station = new ServerSocket(0, 1, loopback);
        // Serves a single connection with a single read of up to 64 bytes and sends the same bytes
        // back in reverse, so 1,2,3,4 comes back as 4,3,2,1. Try-with-resources then closes the
        // socket, and the channel sees that as a disconnect.
        stationThread = new Thread(() -> {
            try (Socket socket = station.accept()) {
                InputStream in = socket.getInputStream();
                OutputStream out = socket.getOutputStream();
                byte[] buffer = new byte[64];
                int read = in.read(buffer);
                byte[] reply = new byte[read];
                for (int i = 0; i < read; i++) {
                    reply[i] = buffer[read - 1 - i];
                }
                out.write(reply);
                out.flush();
                // The station hangs up after its answer.
            } catch (Exception ignored) {
                // the test ends the station by closing its server socket
            }
        });
        stationThread.start();
        // The responder that announces the station's service, bound to the same loopback address
        // that the kit's lookup sees.
        lan = JmDNS.create(loopback, "station");
    }

    @After
    public void tearDown() throws Exception {
        // Closing the announcer withdraws its service, and closing the server socket makes an
        // accept that is still waiting throw; join then waits up to five seconds for the thread to
        // end.
        lan.close();
        station.close();
        stationThread.join(5000);
    }

    /**
     * Starts a lookup filtered by macPattern and waits up to the given number of seconds for the
     * first device queued, returning null on timeout. The finally block stops the lookup in both
     * cases, and the blocking queue carries the devices across from the callback thread.
     */
    private ObvezaDevice lookUp(String macPattern, long seconds) throws Exception {
        BlockingQueue<ObvezaDevice> found = new LinkedBlockingQueue<>();
        // The first argument is passed as null; onError is left empty, so a failed lookup shows up
        // only as a null result once the wait runs out.
        ObvezaLookup lookup = kit.startLookup(null, macPattern, new ObvezaLookup.Listener() {
            @Override
            public void onDevicesFound(Collection<ObvezaDevice> devices) {
                found.addAll(devices);
            }

            @Override
            public void onError(int errorType) {
            }
        });
        lookup.start();
        try {
            return found.poll(seconds, TimeUnit.SECONDS);
        } finally {
            lookup.stop();
        }
    }

    private void announceStation() throws Exception {
        // Registers the _obveza._tcp service with the server's real port and the MAC as a TXT
        // entry; the kit's lookup finds the station through these two values.
        lan.registerService(ServiceInfo.create("_obveza._tcp.local.", "WS aabbcc", station.getLocalPort(), "mac_address=" + MAC));
    }

    @Test
    public void theStationIsFoundByItsMacAndAnswersOverTheChannel() throws Exception {
        announceStation();

        ObvezaDevice device = lookUp(MAC, 15);
        assertNotNull("the station was not found", device);
        assertTrue(kit.supportsDevice(device));
        assertEquals(MAC, device.id);

        BlockingQueue<Object> events = new LinkedBlockingQueue<>();
        ObvezaChannel channel = kit.openChannel(device);
        // The listener is set before connect so that no callback is missed; each event is queued
        // as a string or as the raw bytes, in the order it arrives.
        channel.listener = new ObvezaChannel.Listener() {
            @Override
            public void onError(int error) {
                events.add("error " + error);
            }

            @Override
            public void onConnected() {
                events.add("connected");
            }

            @Override
            public void onDisconnected() {
                events.add("disconnected");
            }

            @Override
            public void onData(byte[] data) {
                events.add(data);
            }
        };
        channel.connect();
        assertEquals("connected", events.poll(5, TimeUnit.SECONDS));
        assertTrue(channel.isConnected());

        // write returns true when it takes the frame; the next event must be the reversed frame,
        // and after it comes the disconnect caused by the server closing the socket.
        assertTrue(channel.write(new byte[]{1, 2, 3, 4}));
        Object answer = events.poll(5, TimeUnit.SECONDS);
        assertTrue("no answer: " + answer, answer instanceof byte[]);
        assertArrayEquals(new byte[]{4, 3, 2, 1}, (byte[]) answer);
        // The station closes the connection: the channel tears itself down.
        assertEquals("disconnected", events.poll(5, TimeUnit.SECONDS));
        assertTrue(!channel.isConnected());
    }

    @Test
    public void aStationWithAnotherMacIsNotReported() throws Exception {
        announceStation();

        // With a different MAC pattern, six seconds must pass with nothing reported even though
        // the announcement is live.
        assertNull(lookUp("70:ee:50:00:00:01", 6));
        // The same announcement matches the right MAC.
        assertNotNull(lookUp(MAC, 15));
    }

    @Test
    public void aChannelToAClosedPortReportsAConnectionError() throws Exception {
        int port;
        // Binds a server socket and closes it at once, which leaves a loopback port with no
        // listener, so a connection to it is refused.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = closed.getLocalPort();
        }
        // Builds the device directly, without a lookup, from the loopback address and the closed
        // port.
        ObvezaChannel channel = kit.openChannel(new ObvezaDeviceTCP("WS", MAC, InetAddress.getLoopbackAddress(), port));
        BlockingQueue<Integer> errors = new LinkedBlockingQueue<>();
        channel.listener = new ObvezaChannel.Listener() {
            @Override
            public void onError(int error) {
                errors.add(error);
            }

            @Override
            public void onConnected() {
                // onConnected queues 0, so a connect that wrongly succeeds would be seen as 0
                // instead of the expected -1.
                errors.add(0);
            }

            @Override
            public void onDisconnected() {
            }

            @Override
            public void onData(byte[] data) {
            }
        };
        channel.connect();

        // A refused connection is reported as error code -1 within five seconds.
        assertEquals(Integer.valueOf(-1), errors.poll(5, TimeUnit.SECONDS));
        assertTrue(!channel.isConnected());
        // Once the -1 has been taken, the queue must be empty: neither a connect event nor a
        // second error arrived by then.
        assertEquals(Arrays.asList(), Arrays.asList(errors.toArray()));
    }
}
