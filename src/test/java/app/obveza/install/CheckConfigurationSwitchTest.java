/*
 * Drives a CheckConfigurationSwitch inside a SequenceBlock against a fake station that answers
 * every frame with an empty network IE, and checks that the flow starts the NO_CONFIGURATION
 * branch, not HAS_CONFIGURATION. A first block puts the fake link under the Obveza service tag for
 * the switch's exchange; each branch is a block that only opens a latch, which the test awaits.
 */
package app.obveza.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.workflow.Block;
import app.workflow.SequenceBlock;
import app.workflow2.WorkflowController;
import com.dordatix.obveza.CallbackObvezaRequest;
import com.dordatix.obveza.ObvezaConnection;
import com.dordatix.obveza.ObvezaRequest;
import com.dordatix.obveza.frames.ie.GetIEResponseFrame;
import obveza.tags.ObvezaLogTags;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Station hardware installation, the Wi-Fi step of InstallFlows' setup flow
 * (CheckConfigurationSwitch): a station that holds no network (empty network IE) sends the flow
 * to the full Wi-Fi choice (NO_CONFIGURATION), not to the rejoin of a kept configuration.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class CheckConfigurationSwitchTest {

    /** A station that answers the network IE with no data. */
    private static final class Station implements ObvezaConnection {
        @Override public int maxPayloadSize() { return 512; }
        @Override public void setListener(ConnectionListener listener) { }
        @Override public void cancelFrame(ObvezaRequest request) { }
        @Override public void disconnect() { }

        @Override
        @SuppressWarnings("unchecked")
        public void sendFrame(ObvezaRequest request) {
            // The same empty response is built for any request, whatever IE was asked for.
            GetIEResponseFrame answer = new GetIEResponseFrame();
            answer.fillResponse((short) 0, (short) 0, new byte[0]);
            try {
                // The reply goes through the private listener field of CallbackObvezaRequest, so
                // this works only while the request is of that type and the field keeps this name.
                Field field = CallbackObvezaRequest.class.getDeclaredField("listener");
                field.setAccessible(true);
                ObvezaRequest.ResponseListener<GetIEResponseFrame> listener =
                        (ObvezaRequest.ResponseListener<GetIEResponseFrame>) field.get(request);
                // The answer is delivered on a new thread, not within sendFrame's own call.
                new Thread(() -> listener.onResponse(answer)).start();
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static final class Linked extends Block {
        @Override
        public void start() {
            // Hands the next step a fresh fake station under the Obveza service tag, then finishes
            // at once.
            setParameter(ObvezaLogTags.obvezaServiceTag, new Station());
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
    public void aStationWithoutNetworkGoesToTheWifiChoice() throws InterruptedException {
        Reached keep = new Reached();
        Reached choose = new Reached();
        CheckConfigurationSwitch check = new CheckConfigurationSwitch();
        check.addBranch(CheckConfigurationSwitch.Result.HAS_CONFIGURATION, keep);
        check.addBranch(CheckConfigurationSwitch.Result.NO_CONFIGURATION, choose);
        SequenceBlock flow = new SequenceBlock();
        flow.append(new Linked());
        flow.append(check);

        flow.startExecution(new WorkflowController());

        assertTrue("the Wi-Fi choice was not reached", choose.latch.await(5, TimeUnit.SECONDS));
        // Checked right after the choice branch opened, so it shows the kept-configuration branch
        // had not started by then.
        assertEquals(1, keep.latch.getCount());
    }
}
