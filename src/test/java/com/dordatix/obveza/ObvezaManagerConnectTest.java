/*
 * Drives ObvezaManager.connect with a kit whose channel connects at once and answers each PING
 * frame with PONG, either inside write or from a new thread. Robolectric shadows replace
 * ObvezaManager's static initializer, make PingFrame encode to the byte in PING, and make
 * PongFrame accept only the byte in PONG, so the exchange is plain bytes the test can check.
 * connectsReady registers the kit, connects, waits for onConnected and checks the single PING
 * written. The second test then sends another PingFrame over a channel that answers while writing
 * and waits for its response.
 */
package com.dordatix.obveza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dordatix.obveza.frames.PingFrame;
import com.dordatix.obveza.frames.PongFrame;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * A device protocol session of the kits' generation: ObvezaManager.connect opens the kit's
 * channel to the station, the coordinator pings it and, once the station answers PONG, tells the
 * caller the link is ready (the kits' listener: onConnected, as ObvezaConnect reads it). The Obveza
 * native library (frame codecs, loaded by ObvezaManager's static block) is stood in for by shadows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class,
        shadows = {ObvezaManagerConnectTest.NoNativeLibrary.class, ObvezaManagerConnectTest.PingCodec.class,
                ObvezaManagerConnectTest.PongCodec.class},
        instrumentedPackages = "com.dordatix.obveza")
public class ObvezaManagerConnectTest {

    // Single-byte frames; the channel and the shadow codecs look only at this one byte.
    static final byte[] PING = {0x50};
    static final byte[] PONG = {0x51};

    @Implements(ObvezaManager.class)
    public static class NoNativeLibrary {
        /**
         * The empty body replaces ObvezaManager's static initializer, so loading the class runs
         * none of it.
         */
        @Implementation
        protected static void __staticInitializer__() {
        }
    }

    @Implements(PingFrame.class)
    public static class PingCodec {
        @Implementation
        protected byte[] prepareFrame() {
            return PING;
        }
    }

    @Implements(PongFrame.class)
    public static class PongCodec {
        @Implementation
        protected boolean parseFrame(byte[] data) {
            return data.length == 1 && data[0] == PONG[0];
        }
    }

    static final class Station extends ObvezaDevice {
        Station() {
            super("70:ee:50:00:00:01", "Station");
        }
    }

    /** The station's link: it answers every PING with a PONG. */
    static final class StationChannel extends ObvezaChannel<Station> {
        /**
         * A thread-safe list, since the test thread reads what write may add from other threads.
         */
        final List<byte[]> written = new CopyOnWriteArrayList<>();
        /**
         * True makes write deliver the PONG before it returns; false sends it from a new thread,
         * so it can arrive after write has returned.
         */
        boolean answersAtOnce;

        StationChannel(Station station) {
            super(station);
        }

        @Override
        public void connect() {
            notifyConnected();
        }

        @Override
        public void disconnect() {
            notifyDisconnected();
        }

        @Override
        public boolean write(byte[] payload) {
            written.add(payload);
            // Only payloads starting with the PING byte are answered; all others are recorded and
            // left unanswered, and every write reports success.
            if (payload[0] == PING[0] && answersAtOnce) {
                notifyData(PONG);
            } else if (payload[0] == PING[0]) {
                new Thread(() -> notifyData(PONG)).start();
            }
            return true;
        }
    }

    // One station and one channel: openChannel hands out that channel whatever device it is given,
    // and startLookup returns null.
    static final class StationKit implements ObvezaKit {
        final Station station = new Station();
        final StationChannel channel = new StationChannel(station);

        @Override public ObvezaDevice getDevice() { return station; }
        @Override public boolean supportsDevice(ObvezaDevice device) { return device == station; }
        @Override public ObvezaLookup startLookup(String namePattern, String typePattern, ObvezaLookup.Listener listener) { return null; }
        @Override public ObvezaChannel openChannel(ObvezaDevice device) { return channel; }
    }

    @Test
    public void connectPingsTheStationAndReportsTheLinkReady() throws Exception {
        connectsReady(new StationKit());
    }

    /** The station answers a PING while it is still being written: the link takes the next frame. */
    @Test
    public void aPongThatComesWhileThePingIsWrittenLetsTheNextFrameGo() throws Exception {
        StationKit kit = new StationKit();
        kit.channel.answersAtOnce = true;
        boolean[] pong = new boolean[1];
        // The second frame goes out on the channel that answers inside write, after the
        // connection's own PING was answered the same way.
        connectsReady(kit).sendFrame(new PingFrame(new ObvezaRequest.ResponseListener<PongFrame>() {
            @Override public void onResponse(PongFrame response) { pong[0] = true; }
            @Override public boolean onTimeout() { return false; }
        }));
        // Idles the main looper every 20 ms for up to five seconds, since the response may be
        // delivered through it.
        for (long end = System.currentTimeMillis() + 5000; !pong[0] && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("the next frame waited for the first one's time-out", pong[0]);
    }

    static ObvezaService connectsReady(StationKit kit) throws Exception {
        ObvezaManager manager = new ObvezaManager();
        // The kit is added straight to the manager's kits list before connect is called.
        manager.kits.add(kit);
        boolean[] ready = new boolean[1];
        int[] errors = new int[1];

        // Only onConnected marks the link ready, and onError counts its calls so that any error
        // fails the check below.
        ObvezaService service = manager.connect(kit.station, new ObvezaService.Listener() {
            @Override public void onConnected() { ready[0] = true; }
            @Override public void onDisconnected() { }
            @Override public void onError(int errorCode) { errors[0]++; }
            @Override public void onReady() { }
        });

        long end = System.currentTimeMillis() + 5000;
        // Callbacks may be posted to the main looper, so it is idled every 20 ms until the link is
        // ready or five seconds pass.
        while (!ready[0] && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("the link did not become ready", ready[0]);
        assertTrue(service instanceof ObvezaCoordinator);
        assertEquals(0, errors[0]);
        // Exactly one write, the PING, happened before the link was reported ready.
        assertEquals(1, kit.channel.written.size());
        assertEquals(PING[0], kit.channel.written.get(0)[0]);
        // The service is returned so that a test can send further frames on the same link.
        return service;
    }
}
