package activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.workflow.Block;
import app.workflow.SequenceBlock;
import app.workflow2.WorkflowController;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The install screens' step (ActivationStep): the back button of a screen (PcInstallerFragment,
 * BtSuccessFragment call goBack) returns the flow to the step's backLabel, and its primary action
 * goes on to the next block.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class ActivationStepTest {

    private final List<String> log = new CopyOnWriteArrayList<>();
    private final CountDownLatch end = new CountDownLatch(1);

    /** Logs its name and goes on. */
    private final class Step extends Block {
        private final String name;

        Step(String name) {
            this.name = name;
        }

        @Override
        public void start() {
            log.add(name);
            done();
        }
    }

    /** Opens the latch. */
    private final class End extends Block {
        @Override
        public void start() {
            log.add("end");
            end.countDown();
        }
    }

    /** A screen whose user presses back the first time it is shown, then the primary button. */
    private final class Screen extends ActivationStep<Object> {
        private int shown = 0;

        @Override
        public void onEnter() {
            shown++;
            log.add("screen " + shown);
            if (shown == 1) {
                goBack();
            } else {
                handlePrimaryAction();
            }
        }
    }

    @Test
    public void backReturnsToTheLabelAndThePrimaryActionGoesOn() throws InterruptedException {
        Screen screen = new Screen();
        screen.backLabel = "intro";
        SequenceBlock flow = new SequenceBlock();
        flow.appendNamedBlock("intro");
        flow.append(new Step("intro"));
        flow.append(screen);
        flow.append(new End());
        flow.validate();

        flow.startExecution(new WorkflowController());

        assertTrue("the flow did not reach its end", end.await(5, TimeUnit.SECONDS));
        assertEquals(Arrays.asList("intro", "screen 1", "intro", "screen 2", "end"), log);
    }
}
