/*
 * Builds small SequenceBlock flows from logging, failing and switching blocks, runs each on a
 * fresh WorkflowController, and compares the names the blocks append to a shared log. Most tests
 * go through run, which validates the flow, starts it, and waits up to five seconds for an End
 * block to open the latch. The test whose flow never reaches an End polls the failing block's
 * canceled flag instead and drains the flow's queue before asserting. The last test only calls
 * validate and expects the missing-label exception.
 */
package app.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import app.store.KeyValueStore;
import app.store.NamedKey;
import app.workflow2.Context2;
import app.workflow2.WorkflowController;

import com.dordatix.workflow.exceptions.CheckMissingLabelsException;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import workflow.Goto;

/**
 * The second workflow engine that the station install flows run on (hardware, software and module
 * install build SequenceBlocks, validate them, then start them on a WorkflowController): step
 * order, the retry jump back to a label, and the watched error branches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class SequenceBlockTest {

    /**
     * Store key that Attempt reads and then writes, so the retry test can see whether the jump
     * back restored the store.
     */
    private static final NamedKey<String> TRIED = new NamedKey<>("tried");

    /**
     * Written on the flow's side and read by the test thread afterwards, hence the concurrent
     * list.
     */
    private final List<String> log = new CopyOnWriteArrayList<>();
    /**
     * Opened by an End block; JUnit makes a new test instance per test, so each test gets its own
     * latch.
     */
    private final CountDownLatch end = new CountDownLatch(1);
    /**
     * Only Attempt increments it and only Retry reads it.
     */
    private int attempts = 0;

    /** Logs its name and goes on. */
    private final class Step extends Block {
        private final String name;

        Step(String name) {
            this.name = name;
        }

        @Override
        public void start() {
            log.add(name);
            // done lets the enclosing sequence start the next block; End leaves it out, since
            // nothing follows an End in these flows.
            done();
        }
    }

    /** Logs its name and the failure the flow stored, then opens the latch. */
    private final class End extends Block {
        @Override
        public void start() {
            Object error = getParameter(Block.EXCEPTION_PARAMETER);
            // A null parameter means no failure was recorded; otherwise only the simple class name
            // is logged, e.g. "end after IllegalStateException" in the watched-failure test.
            log.add(error == null ? "end" : "end after " + error.getClass().getSimpleName());
            end.countDown();
        }
    }

    /** Throws from its start, as a step does when the device or the cloud fails. */
    private static final class Fail extends Block {
        private final RuntimeException error;

        Fail(RuntimeException error) {
            this.error = error;
        }

        @Override
        public void start() {
            // The exception leaves start without done being called, so the flow's watches and
            // checks decide what runs next.
            throw error;
        }
    }

    /** Counts attempts, logs what the attempt finds in the store, then leaves a mark in it. */
    private final class Attempt extends Block {
        @Override
        public void start() {
            attempts++;
            // If the jump back restored the store, the second run logs null again even though the
            // first run wrote "yes".
            log.add("attempt " + attempts + " found " + getParameter(TRIED));
            setParameter(TRIED, "yes");
            done();
        }
    }

    /** Takes its TRUE branch (try again) until the second attempt. */
    private final class Retry extends BooleanSwitchBlock {
        @Override
        public void startWith(Context2 context2) {
            // Trace: after the first Attempt attempts is 1, 1 < 2 is true and the TRUE branch
            // jumps back; after the second it is 2, the test is false and the FALSE branch logs
            // "go on".
            evaluate(attempts < 2);
        }
    }

    private WorkflowController run(SequenceBlock flow) throws InterruptedException {
        // Validating before starting reports jumps to undeclared labels before any block runs.
        flow.validate();
        WorkflowController controller = new WorkflowController();
        flow.startExecution(controller);
        // A timeout here means no End block ran, for example when a branch never handed control
        // back to the parent.
        assertTrue("the flow did not reach its end", end.await(5, TimeUnit.SECONDS));
        return controller;
    }

    @Test
    public void stepsRunInOrderAndTheParentResumesAfterANestedSequence() throws InterruptedException {
        SequenceBlock inner = new SequenceBlock();
        inner.append(new Step("b"));
        inner.append(new Step("c"));
        SequenceBlock flow = new SequenceBlock();
        flow.append(new Step("a"));
        flow.append(inner);
        flow.append(new Step("d"));
        flow.append(new End());

        run(flow);

        // "d" coming right after "c" shows that the parent resumed once the nested sequence
        // finished.
        assertEquals(Arrays.asList("a", "b", "c", "d", "end"), log);
    }

    @Test
    public void anEmptyNestedSequenceGoesOnToTheNextStep() throws InterruptedException {
        SequenceBlock flow = new SequenceBlock();
        flow.append(new Step("a"));
        // An empty sequence holds no block that could call done, yet the flow must still reach
        // End.
        flow.append(new SequenceBlock());
        flow.append(new End());

        run(flow);

        assertEquals(Arrays.asList("a", "end"), log);
    }

    @Test
    public void aRetryJumpsBackToTheLabelWithTheStoreAsItWasThere() throws InterruptedException {
        SequenceBlock again = new SequenceBlock();
        // The TRUE branch holds only this jump to "again", the label the outer flow declares as
        // its first entry.
        again.appendFlaggedBlock("again", false);
        Retry retry = new Retry();
        SequenceBlock goOn = new SequenceBlock();
        goOn.append(new Step("go on"));
        retry.addBranch(Boolean.TRUE, again);
        retry.addBranch(Boolean.FALSE, goOn);
        SequenceBlock flow = new SequenceBlock();
        flow.appendNamedBlock("again");
        flow.append(new Attempt());
        flow.append(retry);
        flow.append(new End());

        run(flow);

        // Both attempts find null although the first one set TRIED to "yes", so the jump put the
        // store back as it was at the label.
        assertEquals(Arrays.asList("attempt 1 found null", "attempt 2 found null", "go on", "end"), log);
    }

    @Test
    public void aWatchedFailureRunsItsHandlerInsteadOfTheRestOfTheFlow() throws InterruptedException {
        SequenceBlock handler = new SequenceBlock();
        handler.append(new Step("handler"));
        // The handler carries its own End because the rest of the main flow, including "never", is
        // not run.
        handler.append(new End());
        SequenceBlock flow = new SequenceBlock();
        flow.appendWatch(IllegalStateException.class, handler);
        flow.append(new Step("a"));
        flow.append(new Fail(new IllegalStateException("station lost")));
        flow.append(new Step("never"));

        run(flow);

        assertEquals(Arrays.asList("a", "handler", "end after IllegalStateException"), log);
    }

    @Test
    public void afterTheCheckTheSameFailureIsNoLongerHandled() throws InterruptedException {
        SequenceBlock handler = new SequenceBlock();
        handler.append(new Step("handler"));
        IllegalStateException error = new IllegalStateException("station lost");
        Fail failing = new Fail(error);
        SequenceBlock flow = new SequenceBlock();
        flow.appendWatch(IllegalStateException.class, handler);
        flow.append(new Step("a"));
        // From this point the IllegalStateException watch no longer applies, so the failure below
        // reaches no handler.
        flow.appendCheck(IllegalStateException.class);
        flow.append(failing);
        flow.validate();
        // run cannot be used here: no End is ever reached, so the test waits on the canceled flag
        // instead.
        WorkflowController controller = new WorkflowController();

        flow.startExecution(controller);
        long deadline = System.currentTimeMillis() + 5000;
        // Polls for up to five seconds; canceled can be read directly because Block is in this
        // package.
        while (!failing.canceled && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        // Two round trips through the flow's serial queue: a handler started by the failure would
        // have run by then.
        controller.context.runSync(() -> { });
        controller.context.runSync(() -> { });

        assertTrue("the failing step was not canceled", failing.canceled);
        assertEquals(Arrays.asList("a"), log);
        // Even unhandled, the failure is kept in the flow's store under the exception key.
        assertSame(error, ((KeyValueStore) controller.dataStore).get(Block.EXCEPTION_PARAMETER));
    }

    @Test
    public void validateRejectsAJumpToALabelTheFlowNeverDeclares() {
        SequenceBlock flow = new SequenceBlock();
        flow.append(new Step("a"));
        // Jumps to "nowhere", a label that no block in the flow declares.
        flow.append(new Goto("nowhere", false));

        try {
            flow.validate();
            fail("a jump to an undeclared label passed the check");
        } catch (Exception e) {
            assertTrue(e instanceof CheckMissingLabelsException);
            // The exception lists every undeclared label, here just the one.
            assertEquals(Arrays.asList("nowhere"), ((CheckMissingLabelsException) e).labels);
        }
    }
}
