/*
 * Runs CountryCodeTimezoneFlow inside a SequenceBlock, between a setup block and an ending block.
 * The setup block puts three collaborators into the flow's parameters. Cloud is the API client: it
 * answers the IP lookup with fr and Europe/Paris and upper-cases any country it is asked to
 * translate. Station is the Obveza connection and answers every request with an empty SetIE
 * response, and Screens is the view registry. The IeCodec shadow records each IE as it is encoded,
 * so the test can check the values and their order.
 */
package countrycode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import api.error.ApiError;
import app.navigation.ScreenRouter;
import app.timezone.TimezoneCountryCodeByIp;
import app.timezone.TranslateCountryCodeData;
import app.validation.ExitListener;
import app.validation.NavigationListener;
import app.workflow.Block;
import app.workflow.SequenceBlock;
import app.workflow2.WorkflowController;
import com.dordatix.obveza.CallbackObvezaRequest;
import com.dordatix.obveza.ObvezaConnection;
import com.dordatix.obveza.ObvezaRequest;
import com.dordatix.obveza.frames.ie.IeFactory;
import com.dordatix.obveza.frames.ie.SetIEResponseFrame;
import com.google.common.collect.ImmutableMap;
import obveza.tags.ObvezaLogTags;
import request.keys.ServiceKeys;

import java.lang.reflect.Field;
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
 * Station hardware installation, the country and time zone of the station
 * (CountryCodeTimezoneFlow in InstallFlows): the cloud guesses them from the phone's IP (getipinfo),
 * the country is turned into the station's code (wificountrytranslation), and both are written to
 * the station over the open Obveza link, the country first; no page is shown on this path.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = CountryCodeTimezoneFlowTest.IeCodec.class,
        instrumentedPackages = "com.dordatix.obveza.frames.ie")
public class CountryCodeTimezoneFlowTest {

    /**
     * Static because the shadow's methods are static; it is cleared at the start of the test and
     * written from the flow's threads, hence copy-on-write.
     */
    static final List<String> written = new CopyOnWriteArrayList<>();

    /** The IE codecs are in the Obveza native library, not in the build: they record what is written. */
    @Implements(IeFactory.class)
    public static class IeCodec {
        @Implementation
        protected static byte[] convertCountryInfo(String country) {
            written.add("country " + country);
            return country.getBytes(StandardCharsets.UTF_8);
        }

        @Implementation
        protected static byte[] convertTimezone(String timeZone) {
            written.add("timezone " + timeZone);
            return timeZone.getBytes(StandardCharsets.UTF_8);
        }
    }

    /** The cloud's getipinfo and wificountrytranslation answers. */
    static final class Cloud implements ScreenRouter {
        /**
         * The cloud calls, in the order the flow makes them.
         */
        final List<String> asked = new CopyOnWriteArrayList<>();

        @Override
        public void setExitListener(ExitListener listener) {
            // Each call is recorded as getipinfo and is answered at once, on the calling thread,
            // with country fr and zone Europe/Paris.
            asked.add("getipinfo");
            listener.deliver(new TimezoneCountryCodeByIp("fr", "Europe/Paris"));
        }

        @Override
        public void registerListener(String country, NavigationListener listener) {
            asked.add("translate " + country);
            // Translation upper-cases the country, so fr becomes FR.
            listener.deliver(new TranslateCountryCodeData(country.toUpperCase()));
        }

        @Override
        public void launch(String a, String b, String c, String d, String e, ImmutableMap parameters, ResultListener callback) {
            // Any other cloud request gets an ApiError result and is not recorded in asked.
            callback.handleResult(new ApiError("not here", new IllegalStateException()), false);
        }
    }

    /** A station that accepts every IE write. */
    static final class Station implements ObvezaConnection {
        @Override public int maxPayloadSize() { return 512; }
        @Override public void setListener(ConnectionListener listener) { }
        @Override public void cancelFrame(ObvezaRequest request) { }
        @Override public void disconnect() { }

        @Override
        @SuppressWarnings("unchecked")
        public void sendFrame(ObvezaRequest request) {
            // Reads the private listener field of CallbackObvezaRequest by reflection and answers
            // on a new thread, so the response arrives asynchronously. The cast assumes that every
            // request is a CallbackObvezaRequest expecting a SetIE response.
            SetIEResponseFrame answer = new SetIEResponseFrame();
            try {
                Field field = CallbackObvezaRequest.class.getDeclaredField("listener");
                field.setAccessible(true);
                ObvezaRequest.ResponseListener<SetIEResponseFrame> listener =
                        (ObvezaRequest.ResponseListener<SetIEResponseFrame>) field.get(request);
                new Thread(() -> listener.onResponse(answer)).start();
            } catch (ReflectiveOperationException e) {
                // A missing field fails the test at once instead of leaving the flow waiting.
                throw new AssertionError(e);
            }
        }
    }

    /** The flow's screens, which this test has none of: the Obveza steps' progress page shows nothing. */
    static final class Screens extends app.kit.ui.BlockPresenter {
        /**
         * A progress page with no behaviour, registered for StepModel.
         */
        static final class Page implements app.install.StepModel {
            @Override public void prepare() { }
            @Override public void setStepDescriptor(app.install.ProductInstallStep step) { }
            @Override public void addListener(app.install.StepListener listener) { }
            @Override public void setProgress(int progress) { }
        }

        Screens() {
            registerBlockView(app.install.StepModel.class, Page.class);
        }

        /**
         * Runs posted work at once, on the calling thread.
         */
        @Override public void post(Runnable runnable) { runnable.run(); }
        /**
         * Returns null for every view asked for.
         */
        @Override public <T extends app.kit.ui.ViewCallbacks> T getBlockView(Class<T> askedBlockView) { return null; }
        @Override public void setMode(ShowMode value) { }
        @Override public void setTitle(String s) { }
        @Override public void setNavIconVisible(boolean visible) { }
        @Override public void showBlockView(app.kit.ui.ViewCallbacks blockView) { }
    }

    @Test
    public void theIpCountryIsTranslatedAndWrittenWithTheTimeZone() throws InterruptedException {
        written.clear();
        Cloud cloud = new Cloud();
        CountDownLatch end = new CountDownLatch(1);
        SequenceBlock flow = new SequenceBlock();
        flow.append(new Block() {
            @Override
            public void start() {
                // The parameters are set before done, so the next block, the flow under test,
                // finds them.
                setParameter(ServiceKeys.mgtClientApiKey, cloud);
                setParameter(ObvezaLogTags.obvezaServiceTag, new Station());
                setParameter(app.kit.ui.BlockPresenter.viewRegistryKey, new Screens());
                done();
            }
        });
        flow.append(new CountryCodeTimezoneFlow());
        flow.append(new Block() {
            @Override
            public void start() {
                end.countDown();
            }
        });

        // The blocks may go on from other threads, so the test waits on the latch rather than on
        // this call.
        flow.startExecution(new WorkflowController());

        assertTrue("the flow did not end", end.await(5, TimeUnit.SECONDS));
        // Exactly two cloud calls are made: the IP lookup, then the translation of the country it
        // returned.
        assertEquals("getipinfo", cloud.asked.get(0));
        assertEquals("translate fr", cloud.asked.get(1));
        assertEquals(2, cloud.asked.size());
        // The country is written first, in its translated form FR, then the time zone.
        assertEquals(List.of("country FR", "timezone Europe/Paris"), written);
    }
}
