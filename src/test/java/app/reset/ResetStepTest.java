/*
 * Each test runs a two-block flow. The first block sets a Screens presenter under viewRegistryKey
 * and the image id 42 under RESET_IMAGE, and ResetStep runs next. The step has its page shown
 * through the presenter, which records the page in the static list. The test waits for that page
 * and checks that the page holds the step and the image. It then calls onResult with the answer
 * and waits until a branch block records its name. Both branches share one latch, so whichever
 * branch runs ends the wait.
 */
package app.reset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Station hardware installation, a station already in a home the user cannot see: the reset
 * step (ResetStep) shows the reset page with its picture and hands the page the step; the user's
 * answer on the page (the confirm button answers true, ResetConfirmClickListener) takes the reset
 * branch, the other answer the flow's other branch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class ResetStepTest {

    /**
     * The page is built from the class binding, so the test never creates it; this static list is
     * the only way to reach it, and answer() clears it first.
     */
    static final List<ResetPage> shown = new CopyOnWriteArrayList<>();

    /** The reset page as the flow's registry builds it. */
    public static final class ResetPage implements ResetView {
        /**
         * These fields hold what the step passes to the page, and the assertions read them back.
         */
        ResetStepContract step;
        Integer image;

        @Override public void setResetImage(Integer resetImageResId) { image = resetImageResId; }
        @Override public void setResetStep(ResetStepContract resetStep) { step = resetStep; }
        @Override public void onBackPressed() { }
        @Override public void onDismiss() { }
        @Override public void onRefresh() { }
        @Override public boolean isReady() { return true; }
    }

    static final class Screens extends BlockPresenter {
        /**
         * post runs the task at once on the calling thread, so view work happens inline.
         */
        @Override public void post(Runnable runnable) { runnable.run(); }
        @Override public <T extends ViewCallbacks> T getBlockView(Class<T> askedBlockView) { return null; }
        @Override public void setMode(ShowMode value) { }
        @Override public void setTitle(String s) { }
        @Override public void setNavIconVisible(boolean visible) { }
        /**
         * The cast expects a ResetPage; any other view type shown here throws ClassCastException.
         */
        @Override public void showBlockView(ViewCallbacks blockView) { shown.add((ResetPage) blockView); }
    }

    private static String answer(boolean reset) throws Exception {
        shown.clear();
        Screens screens = new Screens();
        // Binding ResetView to ResetPage means the step's page is built as a ResetPage.
        screens.bindView(ResetView.class, ResetPage.class);
        List<String> taken = new CopyOnWriteArrayList<>();
        CountDownLatch end = new CountDownLatch(1);
        ResetStep step = new ResetStep();
        // Branches are keyed by the value given to onResult: true leads to "reset", false to
        // "keep".
        step.addBranch(true, branch("reset", taken, end));
        step.addBranch(false, branch("keep", taken, end));
        SequenceBlock flow = new SequenceBlock();
        flow.append(new Block() {
            @Override
            public void start() {
                setParameter(BlockPresenter.viewRegistryKey, screens);
                setParameter(ResetKeys.RESET_IMAGE, 42);
                done();
            }
        });
        flow.append(step);
        flow.startExecution(new WorkflowController());
        // The flow runs asynchronously, so this polls for up to 200 × 10 ms (about 2 s) before
        // requiring exactly one shown page.
        for (int i = 0; i < 200 && shown.isEmpty(); i++) {
            Thread.sleep(10);
        }
        assertEquals(1, shown.size());
        ResetPage page = shown.get(0);
        assertSame(step, page.step);
        assertEquals(Integer.valueOf(42), page.image);
        ((ResetStep) page.step).onResult(reset);
        // onResult has chosen a branch; the latch opens when that branch's only block runs, with
        // up to 5 s allowed.
        assertTrue("no branch was taken", end.await(5, TimeUnit.SECONDS));
        // The first recorded name belongs to the branch that ran.
        return taken.get(0);
    }

    /**
     * Builds a one-block sequence that records its name and opens the shared latch.
     */
    private static SequenceBlock branch(String name, List<String> taken, CountDownLatch end) {
        SequenceBlock branch = new SequenceBlock();
        branch.append(new Block() {
            @Override
            public void start() {
                taken.add(name);
                end.countDown();
            }
        });
        return branch;
    }

    @Test
    public void confirmingTheResetTakesTheResetBranch() throws Exception {
        assertEquals("reset", answer(true));
    }

    @Test
    public void keepingTheHomeTakesTheOtherBranch() throws Exception {
        assertEquals("keep", answer(false));
    }
}
