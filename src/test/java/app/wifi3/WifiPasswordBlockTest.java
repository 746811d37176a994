package app.wifi3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.install3.SetupKeys;
import app.kit.ui.BlockPresenter;
import app.kit.ui.ViewCallbacks;
import app.location.WifiNetwork;
import app.workflow.Block;
import app.workflow.SequenceBlock;
import app.workflow2.WorkflowController;
import com.dordatix.installer.data.WifiSecurity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Station hardware installation, the Wi-Fi password page of the install flows
 * (InstallFlows' wifiConfigurationFlow, WifiPasswordBlock): the screen gets the page's title, a
 * password already given for the chosen network is put back on the page, and the password the
 * user types on the page goes, through the listener the step handed to the page (as
 * AskPasswordBlock submits it), into the flow store, and the flow goes on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class WifiPasswordBlockTest {

    static final List<String> events = new CopyOnWriteArrayList<>();
    static volatile PasswordPage page;
    static CountDownLatch shown;

    /** The password page as the flow's registry builds it. */
    public static final class PasswordPage implements WifiView {
        PasswordInputListener listener;

        public PasswordPage() {
            page = this;
        }

        @Override public void setPassword(String str) { events.add("password " + str); }
        @Override public void setListener(PasswordInputListener listener) {
            this.listener = listener;
            shown.countDown();
        }
        @Override public void showHint() { events.add("hint"); }
        @Override public void onBackPressed() { }
        @Override public void onDismiss() { }
        @Override public void onRefresh() { }
        @Override public boolean isReady() { return true; }

        /** What AskPasswordBlock.submitPassword does with the typed text. */
        void submit(String typed) {
            WifiPasswordBlock owner = ((WifiPasswordBlock.PasswordCallback) listener).owner;
            if (WifiPasswordBlock.hasText(typed)) {
                owner.setParameter(SetupKeys.wifiPassword, typed);
                owner.proceed();
            }
        }
    }

    static final class Screens extends BlockPresenter {
        Screens() {
            registerBlockView(WifiView.class, PasswordPage.class);
        }

        @Override public void post(Runnable runnable) { runnable.run(); }
        @Override public <T extends ViewCallbacks> T getBlockView(Class<T> askedBlockView) { return null; }
        @Override public void setMode(ShowMode value) { }
        @Override public void setTitle(String s) { events.add("title " + s); }
        @Override public void setNavIconVisible(boolean visible) { }
        @Override public void showBlockView(ViewCallbacks blockView) { }
    }

    @Test
    public void savedPasswordIsShownAndTheTypedOneGoesOn() throws Exception {
        events.clear();
        shown = new CountDownLatch(1);
        CountDownLatch end = new CountDownLatch(1);
        Object[] stored = new Object[1];
        SequenceBlock flow = new SequenceBlock();
        flow.append(new Block() {
            @Override
            public void start() {
                setParameter(BlockPresenter.viewRegistryKey, new Screens());
                setParameter(SetupKeys.selectedWifi, new WifiNetwork("Maison", 6, WifiSecurity.Security.WPA2));
                setParameter(SetupKeys.wifiPassword, "old secret");
                done();
            }
        });
        flow.append(new WifiPasswordBlock());
        flow.append(new Block() {
            @Override
            public void start() {
                stored[0] = getParameter(SetupKeys.wifiPassword);
                end.countDown();
            }
        });

        flow.startExecution(new WorkflowController());

        assertTrue("the password page was not shown", shown.await(5, TimeUnit.SECONDS));
        assertTrue(events.contains("title Wi-fi password"));
        assertTrue(events.contains("password old secret"));
        assertTrue(events.contains("hint"));
        page.submit("new secret");
        assertTrue("the flow did not go on", end.await(5, TimeUnit.SECONDS));
        assertEquals("new secret", stored[0]);
    }
}
