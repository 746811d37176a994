/*
 * Feeds a NetworkStateCallback directly with a shadow Network: onAvailable must mark the shared
 * ConnectionState as connected and run the change handler a single time, and onLost must clear the
 * state.
 */
package connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Network;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetwork;

/** Network monitoring: the connectivity callback keeps the connection state and wakes waiting handlers once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class NetworkStateCallbackTest {

    @Test
    public void availabilityConnectsAndRunsWaitingHandlersOnce() {
        ConnectionState state = new ConnectionState();
        NetworkStateCallback callback = new NetworkStateCallback(state);
        Network network = ShadowNetwork.newInstance(1);
        AtomicInteger runs = new AtomicInteger();
        // A Kotlin function type, so the lambda must return Unit.INSTANCE; the counter records how
        // often the handler runs.
        callback.setChangeHandler(() -> {
            runs.incrementAndGet();
            return Unit.INSTANCE;
        });

        callback.onAvailable(network);
        assertTrue(state.isConnected());
        // A second onAvailable for the same network leaves the count at 1.
        callback.onAvailable(network);
        assertEquals(1, runs.get());

        // Losing the network sets the state back to disconnected.
        callback.onLost(network);
        assertFalse(state.isConnected());
    }
}
