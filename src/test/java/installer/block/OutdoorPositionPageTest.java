/*
 * Runs InstallBlockPresenterImpl between a block that stores the view registry and a block that
 * opens a latch. The registry maps InstallBlockView to the outdoor-position page, and Screens
 * records every view it is asked to show. After the page shows up, the test inflates it into a
 * real Activity's layout, checks that the step has not ended on its own, then clicks the page's
 * first child and expects the last block to run.
 */
package installer.block;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.kit.ui.BlockPresenter;
import app.kit.ui.ViewCallbacks;
import app.workflow.Block;
import app.workflow.SequenceBlock;
import app.workflow2.WorkflowController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Software install: the outdoor-position step of the install (InstallBlockPresenterImpl)
 * shows its page from the flow's view registry, as SoftwareInstallPresenter binds it; the page's
 * next button takes the install on to the next step.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // a rule; the job's test: SoftwareInstallActivityTest
public class OutdoorPositionPageTest {

    /**
     * Static so the page the registry builds can be reached from the test; copy-on-write because
     * it is filled while the flow runs.
     */
    static final List<ViewCallbacks> shown = new CopyOnWriteArrayList<>();

    static final class Screens extends BlockPresenter {
        /**
         * Runs posted work at once on the calling thread.
         */
        @Override public void post(Runnable runnable) { runnable.run(); }
        @Override public <T extends ViewCallbacks> T getBlockView(Class<T> askedBlockView) { return null; }
        @Override public void setMode(ShowMode value) { }
        @Override public void setTitle(String s) { }
        @Override public void setNavIconVisible(boolean visible) { }
        @Override public void showBlockView(ViewCallbacks blockView) { shown.add(blockView); }
    }

    @Test
    public void theNextButtonOfTheOutdoorPositionPageEndsTheStep() throws Exception {
        // A set-up Activity gives a LayoutInflater for the page.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Screens screens = new Screens();
        screens.bindView(InstallBlockView.class, InstallPositionOutdoorBlockView.class);
        CountDownLatch end = new CountDownLatch(1);
        SequenceBlock flow = new SequenceBlock();
        flow.append(new Block() {
            @Override
            public void start() {
                setParameter(BlockPresenter.viewRegistryKey, screens);
                done();
            }
        });
        flow.append(new InstallBlockPresenterImpl());
        flow.append(new Block() {
            @Override
            public void start() {
                end.countDown();
            }
        });
        flow.validate();
        flow.startExecution(new WorkflowController());
        // Idles the main looper and sleeps 10 ms, up to 200 rounds, until the page is shown.
        for (int i = 0; i < 200 && shown.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(1, shown.size());
        InstallPositionOutdoorBlockView page = (InstallPositionOutdoorBlockView) shown.get(0);
        // Inflates the page into a FrameLayout parent; the result is treated as a ViewGroup so its
        // children can be reached.
        ViewGroup content = (ViewGroup) page.inflateView(LayoutInflater.from(activity), new FrameLayout(activity));
        // Waits 200 ms to show that the step waits for the user.
        assertFalse("the step ended before the user tapped next", end.await(200, TimeUnit.MILLISECONDS));
        // The test treats the first child of the page as the next button.
        content.getChildAt(0).performClick();
        // Runs any main-thread work the click posted before waiting on the latch.
        ShadowLooper.idleMainLooper();
        assertTrue("the step did not end", end.await(5, TimeUnit.SECONDS));
    }
}
