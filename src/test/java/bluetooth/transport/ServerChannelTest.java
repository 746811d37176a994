/*
 * Checks how the server channel behaves when its RFCOMM link fails. The channel waits for a client
 * on a background thread. A simulated remote device is connected to the channel's server socket,
 * and one byte is pushed into the link. The test then checks that the channel's reader thread ends
 * and that onError was called exactly once.
 */
package bluetooth.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;

import com.dordatix.obveza.ObvezaOperation;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The Bluetooth kit's server side (ChannelFactory's operation for its own endpoint): the phone
 * waits for a client's RFCOMM link and reads it; a link that breaks while read is reported once
 * as error -3 and the channel is closed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerChannelTest {

    @Test
    public void aBrokenLinkIsReportedOnceAndEndsTheReader() throws Exception {
        ChannelFactory factory = new ChannelFactory(RuntimeEnvironment.getApplication());
        // The factory's operation for its own service is cast to ServerChannel so the test can
        // read its serverSocket and readerThread fields directly.
        ServerChannel channel = (ServerChannel) factory.getOperation(factory.getService());
        AtomicInteger errors = new AtomicInteger();
        CountDownLatch open = new CountDownLatch(1);
        // The latch is released by onCancel, and the test takes that call as the sign the link is
        // up before it reads readerThread; errors counts every onError call.
        channel.listener = new ObvezaOperation.OperationListener() {
            @Override public void onComplete() { }
            @Override public void onCancel() { open.countDown(); }
            @Override public void onError(int error) { errors.incrementAndGet(); }
            @Override public void onData(byte[] data) { }
        };
        // open runs on its own thread because it waits for a client; the loop polls every 10 ms,
        // for up to 20 seconds, until the channel has set serverSocket.
        new Thread(channel::open).start();
        long deadline = System.currentTimeMillis() + 20000;
        while (channel.serverSocket == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        // The Robolectric shadow makes the pending accept succeed for the given remote device and
        // returns the socket standing for the client's side.
        BluetoothSocket client = shadowOf(channel.serverSocket)
                .deviceConnected(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55"));
        assertTrue("the link was not opened", open.await(20, TimeUnit.SECONDS));
        ServerChannel.ServerReader reader = channel.readerThread;

        // The client sends one byte and is gone: the next read fails.
        Thread sender = new Thread(() -> {
            try {
                shadowOf(client).getInputStreamFeeder().write(1);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
        // The byte is written from a short-lived thread that is joined before the test waits, so
        // no live writer remains behind the client's stream when the reader asks for more.
        sender.start();
        sender.join();

        // A bounded join: a reader that never stops fails the next assertion instead of hanging
        // the test run.
        reader.join(20000);
        assertFalse("the reader still runs", reader.isAlive());
        assertEquals(1, errors.get());
    }
}
