package app.obveza.coupling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.install3.SetupKeys;
import app.product.errors.ProductInstallError;
import app.product.errors.ProductInstallErrorPresenter;
import app.workflow.Block;
import app.workflow.SequenceBlock;
import app.workflow2.WorkflowController;
import com.dordatix.installer.obveza.android.interruption.exception.ObvezaModuleInstallException;
import com.dordatix.obveza.ObvezaConnection;
import com.dordatix.obveza.ObvezaRequest;
import com.dordatix.obveza.frames.CouplingAcceptRequestFrame;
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
 * Device protocol session, coupling a module with the station (CouplingAcceptStep): the step
 * asks the station over the open Obveza link to accept the module's MAC address; a station that
 * lets the request time out makes the step record the install error (code 3) under the key the
 * install error screen reads and turn the flow to its ObvezaModuleInstallException handler.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class CouplingAcceptStepTest {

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

    /** The steps before: the link is open and the module's MAC address is known. */
    private static final class Connect extends Block {
        final ObvezaConnection connection;

        Connect(ObvezaConnection connection) {
            this.connection = connection;
            addInput(ObvezaLogTags.obvezaServiceTag);
            addInput(SetupKeys.deviceMacAddress);
        }

        @Override
        public void start() {
            setParameter(ObvezaLogTags.obvezaServiceTag, connection);
            setParameter(SetupKeys.deviceMacAddress, "70:ee:50:00:00:01");
            done();
        }
    }

    @Test
    public void aCouplingRequestThatTimesOutRaisesTheModuleInstallError() throws InterruptedException {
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
        flow.appendWatch(ObvezaModuleInstallException.class, handler);
        flow.append(new Connect(station));
        flow.append(new CouplingAcceptStep());
        flow.validate();

        flow.startExecution(new WorkflowController());

        assertTrue("the flow did not turn to its error handler", handled.await(5, TimeUnit.SECONDS));
        assertEquals(1, station.sent.size());
        assertTrue(station.sent.get(0) instanceof CouplingAcceptRequestFrame);
        assertEquals(3, ((ProductInstallError) error[0]).errorCode);
    }
}
