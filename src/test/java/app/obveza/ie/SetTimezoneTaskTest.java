package app.obveza.ie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.install3.SetupKeys;
import app.product.errors.ProductInstallError;
import app.product.errors.ProductInstallErrorPresenter;
import app.workflow.Block;
import app.workflow.SequenceBlock;
import app.workflow2.WorkflowController;
import com.dordatix.installer.obveza.android.interruption.exception.ObvezaInstallException;
import com.dordatix.obveza.ObvezaConnection;
import com.dordatix.obveza.ObvezaRequest;
import com.dordatix.obveza.frames.ie.IeFactory;
import com.dordatix.obveza.frames.ie.SetIERequestFrame;
import obveza.tags.ObvezaLogTags;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The time zone exchange of the station install (SetTimezoneTask, CountryCodeTimezoneFlow):
 * the step writes the time zone IE over the open Obveza link; a station that lets the request time
 * out makes the step record request error 17 under the key the install error screen reads and turn
 * the flow to its ObvezaInstallException handler.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = SetTimezoneTaskTest.TimeZoneCodec.class,
        instrumentedPackages = "com.dordatix.obveza.frames.ie")
public class SetTimezoneTaskTest {

    /** The IE codecs are in the Obveza native library, not in the build: the id's bytes stand in. */
    @Implements(IeFactory.class)
    public static class TimeZoneCodec {
        @Implementation
        protected static byte[] convertTimezone(String timeZone) {
            return timeZone.getBytes(StandardCharsets.UTF_8);
        }
    }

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

    /** The steps before: the link is open and the time zone is known. */
    private static final class Connect extends Block {
        final ObvezaConnection connection;

        Connect(ObvezaConnection connection) {
            this.connection = connection;
            addInput(ObvezaLogTags.obvezaServiceTag);
            addInput(SetupKeys.ieTimeZone);
        }

        @Override
        public void start() {
            setParameter(ObvezaLogTags.obvezaServiceTag, connection);
            setParameter(SetupKeys.ieTimeZone, "Europe/Paris");
            done();
        }
    }

    @Test
    public void aTimeZoneWriteThatTimesOutRaisesTheInstallError() throws InterruptedException {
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
        SetTimezoneTask step = new SetTimezoneTask();
        // the install progress page that the step shows (the flow here has no screen)
        step.view = (app.install.StepModel) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {app.install.StepModel.class}, (proxy, method, args) -> null);
        flow.append(step);
        flow.validate();

        flow.startExecution(new WorkflowController());

        assertTrue("the flow did not turn to its error handler", handled.await(5, TimeUnit.SECONDS));
        assertEquals(1, station.sent.size());
        assertTrue(station.sent.get(0) instanceof SetIERequestFrame);
        assertEquals(17, ((ProductInstallError) error[0]).errorCode);
    }
}
