package obveza.wifijoin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.install3.SetupKeys;
import app.location.WifiNetwork;
import app.workflow.Block;
import app.workflow.SequenceBlock;
import app.workflow2.WorkflowController;
import com.dordatix.installer.data.WifiSecurity;
import com.dordatix.obveza.CallbackObvezaRequest;
import com.dordatix.obveza.ObvezaConnection;
import com.dordatix.obveza.ObvezaRequest;
import com.dordatix.obveza.frames.WifiJoinRequestFrame;
import com.dordatix.obveza.frames.WifiJoinResponseFrame;
import obveza.tags.ObvezaLogTags;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Station hardware installation, the Wi-Fi join of the install flows (InstallFlows'
 * wifiConfigurationFlow, WifiJoinSwitch): the station is asked to join the chosen network with the
 * password given; a station that answers "bad password" (join ack 8) turns the flow to its
 * ERR_BAD_PWD branch (the wrong-password message and back to the network choice), not to OK.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class WifiJoinSwitchTest {

    /** A station that answers every join with the given ack. */
    private static final class Station implements ObvezaConnection {
        final List<ObvezaRequest> sent = new CopyOnWriteArrayList<>();
        final int ack;

        Station(int ack) {
            this.ack = ack;
        }

        @Override public int maxPayloadSize() { return 512; }
        @Override public void setListener(ConnectionListener listener) { }
        @Override public void cancelFrame(ObvezaRequest request) { }
        @Override public void disconnect() { }

        @Override
        @SuppressWarnings("unchecked")
        public void sendFrame(ObvezaRequest request) {
            sent.add(request);
            WifiJoinResponseFrame answer = new WifiJoinResponseFrame();
            answer.fillResponse((short) 0, (short) 0, ack);
            try {
                Field field = CallbackObvezaRequest.class.getDeclaredField("listener");
                field.setAccessible(true);
                ObvezaRequest.ResponseListener<WifiJoinResponseFrame> listener =
                        (ObvezaRequest.ResponseListener<WifiJoinResponseFrame>) field.get(request);
                new Thread(() -> listener.onResponse(answer)).start();
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The steps before the join: the open link, the network chosen and its password. */
    private static final class Chosen extends Block {
        final ObvezaConnection connection;

        Chosen(ObvezaConnection connection) {
            this.connection = connection;
        }

        @Override
        public void start() {
            setParameter(ObvezaLogTags.serviceTag, connection);
            setParameter(SetupKeys.selectedWifi, new WifiNetwork("home", 6, WifiSecurity.Security.WPA2, 3));
            setParameter(SetupKeys.wifiPassword, "secret");
            done();
        }
    }

    private static final class Reached extends Block {
        final CountDownLatch latch = new CountDownLatch(1);

        @Override
        public void start() {
            latch.countDown();
        }
    }

    @Test
    public void aWrongPasswordTakesTheBadPasswordBranch() throws InterruptedException {
        Station station = new Station(8);
        Reached ok = new Reached();
        Reached badPassword = new Reached();
        WifiJoinSwitch join = new WifiJoinSwitch();
        join.addBranch(WifiJoinSwitch.Result.OK, ok);
        join.addBranch(WifiJoinSwitch.Result.ERR_BAD_PWD, badPassword);
        SequenceBlock flow = new SequenceBlock();
        flow.append(new Chosen(station));
        flow.append(join);

        flow.startExecution(new WorkflowController());

        assertTrue("the bad-password branch was not taken", badPassword.latch.await(5, TimeUnit.SECONDS));
        assertEquals(1, ok.latch.getCount());
        assertEquals(1, station.sent.size());
        assertTrue(station.sent.get(0) instanceof WifiJoinRequestFrame);
    }
}
