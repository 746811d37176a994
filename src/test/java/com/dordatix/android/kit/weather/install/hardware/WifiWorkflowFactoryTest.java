/*
 * Runs the Wi-Fi join workflow against a fake station and checks which error text reaches the
 * error page. A BaseContext carries the view manager, the station service, the chosen network and
 * its password. The workflow sends its join request to Station, which records the frame and
 * answers it before sendFrame returns. ErrorPage, bound as the view class of the error screen
 * contract, appends every message to the static shown list. The test polls that list while idling
 * the main looper, then checks the frame that was sent and the first message.
 */
package com.dordatix.android.kit.weather.install.hardware;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dordatix.android.kit.weather.R;
import com.dordatix.android.kit.weather.install.hardware.error.DefaultErrorScreenContract;
import com.dordatix.android.kit.weather.install.hardware.error.ErrorFactory;
import com.dordatix.installer.base.ui.BlockView;
import com.dordatix.installer.base.ui.BlockViewManager;
import com.dordatix.installer.data.Wifi;
import com.dordatix.installer.data.WifiSecurity;
import com.dordatix.installer.obveza.android.parameters.ObvezaParameters;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.obveza.CallbackObvezaRequest;
import com.dordatix.obveza.ObvezaRequest;
import com.dordatix.obveza.ObvezaRequestFrame;
import com.dordatix.obveza.ObvezaService;
import com.dordatix.obveza.frames.WifiJoinRequestFrame;
import com.dordatix.obveza.frames.WifiJoinResponseFrame;
import com.dordatix.workflow.Workflow;
import com.dordatix.workflow.context.BaseContext;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Change station Wi-Fi (the kit WifiWorkflowFactory, also the Wi-Fi part of the kit station
 * install): the station is asked to join the chosen network; a station answering "bad password"
 * (join ack 8) gets the wrong-password error page, not the generic one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class WifiWorkflowFactoryTest {

    /**
     * Static because the error page is bound by class rather than passed as an instance, so this
     * list is the page's only way to reach the test. Copy-on-write lets messages added on another
     * thread be read safely by the polling loop. Nothing here clears it, so any test added to this
     * class must allow for messages left by earlier ones.
     */
    static final List<CharSequence> shown = new CopyOnWriteArrayList<>();

    /** The error page: records the message the flow shows. */
    public static final class ErrorPage implements DefaultErrorScreenContract.View {
        @Override public void setInteractor(DefaultErrorScreenContract.Interactor interactor) { }
        @Override public void setMessage(CharSequence message) { shown.add(message); }
        @Override public void startIntent(Intent intent) { }
        @Override public boolean isActive() { return true; }
    }

    /**
     * A view manager that shows nothing. runOnUi runs the runnable at once on the calling thread,
     * so UI work posted by the blocks happens inline instead of waiting for a looper.
     */
    static final class Screens extends BlockViewManager {
        @Override public void showView(BlockView view) { }
        @Override public void showText(String tag) { }
        @Override public void setBusy(boolean busy) { }
        @Override public void runOnUi(Runnable runnable) { runnable.run(); }
        @Override public void refresh() { }
    }

    /** A station that answers every join with the given ack. */
    static final class Station implements ObvezaService {
        /**
         * Every frame passed to sendFrame, in order. The test expects exactly one, and it must be
         * a join request.
         */
        final List<ObvezaRequestFrame> sent = new CopyOnWriteArrayList<>();
        /**
         * Becomes the third value of every response built in sendFrame.
         */
        final int ack;

        Station(int ack) {
            this.ack = ack;
        }

        @Override public void cancelFrame(ObvezaRequestFrame frame) { }
        @Override public void disconnect() { }
        @Override public int maxPayloadSize() { return 512; }
        @Override public void setListener(Listener listener) { }

        @Override
        @SuppressWarnings("unchecked")
        public void sendFrame(ObvezaRequestFrame frame) {
            sent.add(frame);
            // One response is built for each frame, whatever kind of frame it is. Its first two
            // values are fixed at zero and only the third varies.
            WifiJoinResponseFrame answer = new WifiJoinResponseFrame();
            answer.fillResponse((short) 0, (short) 0, ack);
            try {
                // The answer goes through the private listener field declared on
                // CallbackObvezaRequest, so this works only when the frame is an instance of that
                // class.
                Field field = CallbackObvezaRequest.class.getDeclaredField("listener");
                field.setAccessible(true);
                ((ObvezaRequest.ResponseListener<WifiJoinResponseFrame>) field.get(frame)).onResponse(answer);
            } catch (ReflectiveOperationException e) {
                // A renamed or missing field fails the test instead of leaving the request
                // unanswered until the wait runs out.
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void aWrongPasswordShowsTheWrongPasswordPage() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Station station = new Station(8);
        Screens screens = new Screens();
        screens.bindViewClass(DefaultErrorScreenContract.View.class, ErrorPage.class);
        BaseContext context = new BaseContext();
        context.parameters.setValue(BlockViewManager.blockViewManagerParameter, screens);
        context.parameters.setValue(ObvezaParameters.obvezaService, station);
        // The network and password that the join block reads from the context to build its
        // request.
        context.parameters.setValue(SharedParameters.selectedWifi, new Wifi("home", 3, WifiSecurity.Security.WPA2, 3));
        context.parameters.setValue(SharedParameters.wifiPassword, "secret");

        Workflow flow = new Workflow()
                .addLabel("LABEL_WIFI_CONFIGURATION")
                .addBlock(new WifiWorkflowFactory(new ErrorFactory(app)).wifiJoinWorkflow("LABEL_WIFI_CONFIGURATION"));
        flow.start(context);

        // At most 500 rounds of idling the main looper and sleeping 10 ms, about five seconds in
        // all. The loop ends as soon as one message has been recorded.
        for (int i = 0; i < 500 && shown.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A single join frame shows that the error came from the station's answer to that request.
        assertEquals(1, station.sent.size());
        assertEquals(WifiJoinRequestFrame.class, station.sent.get(0).getClass());
        // String.valueOf turns the CharSequence into a String so equals compares text. If no
        // message ever arrived, shown.get(0) throws instead of failing the assertion.
        assertEquals(app.getString(R.string.KW__WIFI_JOIN_ERR_BAD_PWD), String.valueOf(shown.get(0)));
    }
}
