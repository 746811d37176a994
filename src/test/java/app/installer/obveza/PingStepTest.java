package app.installer.obveza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.product.errors.ProductInstallError;
import app.product.errors.ProductInstallErrorPresenter;
import app.workflow.Block;
import app.workflow.SequenceBlock;
import app.workflow2.WorkflowController;
import com.dordatix.installer.obveza.android.interruption.exception.ObvezaInstallException;
import com.dordatix.obveza.ObvezaConnection;
import com.dordatix.obveza.ObvezaRequest;
import com.dordatix.obveza.frames.PingFrame;
import obveza.tags.ObvezaLogTags;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Station hardware installation, the Obveza link check of the install engine (PingStep, an
 * ObvezaStep): the step pings the station over the open connection; a station that lets the ping
 * time out makes the step record the install error (request error 15) and turn the flow to its
 * ObvezaInstallException handler, which the install error screen reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class PingStepTest {

    /** The open link to a station that never answers: each frame times out. */
    private static final class SilentStation implements ObvezaConnection {
        final List<ObvezaRequest> sent = new CopyOnWriteArrayList<>();

        @Override public int maxPayloadSize() { return 512; }
        @Override public void setListener(ConnectionListener listener) { }
        @Override public void cancelFrame(ObvezaRequest request) { }
        @Override public void disconnect() { }

        @Override
        public void sendFrame(ObvezaRequest request) {
            sent.add(request);
            new Thread(request::notifyTimeout).start();
        }
    }

    /** The connect step before the ping: it opens the link and hands it on to the flow. */
    private static final class Connect extends Block {
        final ObvezaConnection connection;

        Connect(ObvezaConnection connection) {
            this.connection = connection;
            addInput(ObvezaLogTags.serviceTag);
        }

        @Override
        public void start() {
            setParameter(ObvezaLogTags.serviceTag, connection);
            done();
        }
    }

    @Test
    public void aPingThatTimesOutRaisesTheInstallError() throws InterruptedException {
        CountDownLatch handled = new CountDownLatch(1);
        Object[] error = new Object[1];
        SequenceBlock handler = new SequenceBlock();
        handler.append(new Block() {
            @Override
            public void start() {
                error[0] = getParameter(ProductInstallErrorPresenter.PRODUCT_INSTALL_ERROR_KEY);
                handled.countDown();
            }
        });
        SilentStation station = new SilentStation();
        SequenceBlock flow = new SequenceBlock();
        flow.appendWatch(ObvezaInstallException.class, handler);
        flow.append(new Connect(station));
        PingStep step = new PingStep();
        // the install progress page that the step shows (the flow here has no screen)
        step.view = (app.install.StepModel) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {app.install.StepModel.class}, (proxy, method, args) -> null);
        flow.append(step);
        flow.validate();
        WorkflowController controller = new WorkflowController();

        flow.startExecution(controller);

        assertTrue("the flow did not turn to its error handler", handled.await(5, TimeUnit.SECONDS));
        assertEquals(1, station.sent.size());
        assertTrue(station.sent.get(0) instanceof PingFrame);
        assertEquals(15, ((ProductInstallError) error[0]).errorCode);
    }
}
