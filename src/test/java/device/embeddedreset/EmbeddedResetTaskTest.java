/*
 * Runs EmbeddedResetTask inside a three-block SequenceBlock and watches what the station fake and
 * the reset page record. The first block puts the view registry, the fake connection and a zero
 * duration into the flow's parameters, then the reset runs, and the last block only counts down a
 * latch. Station records each frame sent and answers it from a new thread through the request's
 * private listener. Page adds one entry per showSuccess or showFailure to a static list. The test
 * pumps the main looper until the latch opens, then checks the frame sent and the page events.
 */
package device.embeddedreset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.kit.ui.BlockPresenter;
import app.kit.ui.ViewCallbacks;
import app.reset.ResetKeys;
import app.workflow.Block;
import app.workflow.SequenceBlock;
import app.workflow2.WorkflowController;
import com.dordatix.obveza.CallbackObvezaRequest;
import com.dordatix.obveza.ObvezaConnection;
import com.dordatix.obveza.ObvezaRequest;
import com.dordatix.obveza.frames.ResetEmbeddedRequestFrame;
import com.dordatix.obveza.frames.ResetEmbeddedResponseFrame;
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
import org.robolectric.shadows.ShadowLooper;

/**
 * Station hardware installation, the embedded reset of the station (InstallFlows' reset
 * branch: ResetDurationPresenter, then EmbeddedResetTask): the station is asked to reset, accepts
 * (result code 0), the reset page shows the progress over the announced duration, and the flow goes
 * on. Built as InstallFlows builds it: the step is made before the flow runs (its constructor only
 * declares the keys it needs).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class EmbeddedResetTaskTest {

    /**
     * Static because the registry creates Page from its class, so the test never holds the
     * instance; a copy-on-write list because page calls and the response arrive on different
     * threads.
     */
    static final List<String> pageEvents = new CopyOnWriteArrayList<>();

    /** The reset page as the flow's registry builds it. */
    public static final class Page implements ResetDurationView {
        @Override public void onInstallCheckSkipped() { }
        /**
         * Each progress update adds one entry; the test counts them.
         */
        @Override public void showSuccess() { pageEvents.add("progress"); }
        @Override public void showFailure() { pageEvents.add("failure"); }
        @Override public void onBackPressed() { }
        @Override public void onDismiss() { }
        @Override public void onRefresh() { }
        @Override public boolean isReady() { return true; }
    }

    /**
     * post runs the runnable at once on the calling thread instead of queuing it, so page updates
     * happen inside the task's own call.
     */
    static final class Screens extends BlockPresenter {
        @Override public void post(Runnable runnable) { runnable.run(); }
        @Override public <T extends ViewCallbacks> T getBlockView(Class<T> askedBlockView) { return null; }
        @Override public void setMode(ShowMode value) { }
        @Override public void setTitle(String s) { }
        @Override public void setNavIconVisible(boolean visible) { }
        @Override public void showBlockView(ViewCallbacks blockView) { }
    }

    /** A station that accepts the reset. */
    static final class Station implements ObvezaConnection {
        final List<ObvezaRequest> sent = new CopyOnWriteArrayList<>();

        /**
         * Payload size the task sees for this connection.
         */
        @Override public int maxPayloadSize() { return 512; }
        @Override public void setListener(ConnectionListener listener) { }
        @Override public void cancelFrame(ObvezaRequest request) { }
        @Override public void disconnect() { }

        @Override
        @SuppressWarnings("unchecked")
        public void sendFrame(ObvezaRequest request) {
            sent.add(request);
            ResetEmbeddedResponseFrame answer = new ResetEmbeddedResponseFrame();
            // All three response fields are zero, which includes the result code 0 that the
            // station uses to accept.
            answer.fillResponse((short) 0, (short) 0, 0);
            try {
                // Reads CallbackObvezaRequest's private listener by reflection, so the fake only
                // works when the task sends that kind of request.
                Field field = CallbackObvezaRequest.class.getDeclaredField("listener");
                field.setAccessible(true);
                ObvezaRequest.ResponseListener<ResetEmbeddedResponseFrame> listener =
                        (ObvezaRequest.ResponseListener<ResetEmbeddedResponseFrame>) field.get(request);
                // The answer is delivered on another thread, after sendFrame has returned rather
                // than inside it.
                new Thread(() -> listener.onResponse(answer)).start();
            } catch (ReflectiveOperationException e) {
                // A missing or inaccessible field fails the test instead of leaving the flow
                // waiting.
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void anAcceptedResetShowsItsProgressAndGoesOn() throws Exception {
        // The list is static, so it is emptied before each run.
        pageEvents.clear();
        Screens screens = new Screens();
        // Registers the Page class for ResetDurationView, so the task's page is built from it.
        screens.bindView(ResetDurationView.class, Page.class);
        Station station = new Station();
        // Made before the flow starts; its constructor only declares the keys it needs.
        EmbeddedResetTask reset = new EmbeddedResetTask();
        CountDownLatch after = new CountDownLatch(1);
        SequenceBlock flow = new SequenceBlock();
        flow.append(new Block() {
            @Override
            public void start() {
                setParameter(BlockPresenter.viewRegistryKey, screens);
                setParameter(ObvezaLogTags.obvezaServiceTag, station);
                // The duration the station announced (seconds): none, so the progress runs at once.
                setParameter(ResetKeys.EMBEDDED_RESET_DURATION, 0L);
                // done hands control to the reset block with these parameters in place.
                done();
            }
        });
        flow.append(reset);
        flow.append(new Block() {
            @Override
            public void start() {
                after.countDown();
            }
        });

        flow.startExecution(new WorkflowController());

        // Up to 500 rounds of idling the main looper and waiting 10 ms, about 5 s in all, so that
        // main-thread work and the response thread can both progress.
        for (int i = 0; i < 500 && after.getCount() > 0; i++) {
            ShadowLooper.idleMainLooper();
            after.await(10, TimeUnit.MILLISECONDS);
        }
        assertEquals("the flow did not go on after the reset", 0, after.getCount());
        // Exactly one frame, so the reset request is not resent.
        assertEquals(1, station.sent.size());
        assertTrue(station.sent.get(0) instanceof ResetEmbeddedRequestFrame);
        // 101 progress entries with a zero duration; a failure entry would also change this count.
        assertEquals(101, pageEvents.size());
        assertTrue(!pageEvents.contains("failure"));
    }
}
