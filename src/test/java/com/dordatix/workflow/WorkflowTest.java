/*
 * Exercises the workflow engine with small Block subclasses that write to a shared log: Step logs
 * and finishes, End logs and releases the latch, and Fail throws. Flows are built with the fluent
 * add methods and started on a BaseContext. Because the run is asynchronous, run waits up to five
 * seconds for an End block, and drain posts a marker to the context's dispatch queue to wait for
 * work queued before it. The check tests only call check and expect its exceptions, without
 * starting a flow.
 */
package com.dordatix.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.dordatix.workflow.context.BaseContext;
import com.dordatix.workflow.exceptions.CheckDuplicateBlockException;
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

/** The installer workflow engine: blocks, labels and jumps, watches and the checks run before a flow starts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class WorkflowTest {

    /**
     * Copy-on-write, because blocks append from the engine's threads while the test thread reads.
     */
    private final List<String> log = new CopyOnWriteArrayList<>();
    /**
     * One latch per test instance, opened by the first End block that runs.
     */
    private final CountDownLatch end = new CountDownLatch(1);

    /** Logs its name and finishes. */
    private final class Step extends Block {
        private final String name;

        Step(String name) {
            this.name = name;
        }

        @Override
        protected void execute() {
            log.add(name);
            // finish hands control to the next block; End never calls it, so a flow stops at its
            // End.
            finish();
        }
    }

    /** Logs its name and opens the latch, ending the run the test waits for. */
    private final class End extends Block {
        private final String name;

        End(String name) {
            this.name = name;
        }

        @Override
        protected void execute() {
            log.add(name);
            // Never calls finish, so the flow goes no further than this block.
            end.countDown();
        }
    }

    /** Throws the given exception from its execution. */
    private static final class Fail extends Block {
        private final RuntimeException error;

        Fail(RuntimeException error) {
            this.error = error;
        }

        @Override
        protected void execute() {
            throw error;
        }
    }

    /**
     * Starts the flow and waits up to five seconds for an End block; if the wait times out, the
     * test fails with the message.
     */
    private void run(Workflow workflow, BaseContext context) throws InterruptedException {
        workflow.start(context);
        assertTrue("the flow did not reach its end", end.await(5, TimeUnit.SECONDS));
    }

    /**
     * Dispatches a countdown onto the context's queue and waits for it, so everything queued
     * before it has run; one call does not cover work queued later.
     */
    private static void drain(BaseContext context) throws InterruptedException {
        CountDownLatch drained = new CountDownLatch(1);
        context.getDispatchQueue().dispatch(drained::countDown);
        assertTrue(drained.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void blocksRunInOrderAndAJumpGoesBackToItsLabel() throws Exception {
        BaseContext context = new BaseContext();
        // An array so that the anonymous block can change it: passes 1 and 2 jump back and pass 3
        // finishes, which gives three searches.
        int[] passes = {0};
        Workflow workflow = new Workflow()
                .addBlock(new Step("intro"))
                .addLabel("LABEL_RETRY")
                .addBlock(new Step("search"))
                .addBlock(new Block() {
                    @Override
                    protected void execute() {
                        // Two failed searches jump back to the label; the third goes on.
                        if (++passes[0] < 3) {
                            context.goTo("LABEL_RETRY", false);
                        } else {
                            finish();
                        }
                    }
                })
                .addBlock(new End("done"));

        // check must pass here: the jump targets a label that exists, and no block is used twice.
        workflow.check();
        run(workflow, context);

        assertEquals(Arrays.asList("intro", "search", "search", "search", "done"), log);
    }

    @Test
    public void anEmptyNestedWorkflowGoesOnToTheNextBlock() throws Exception {
        Workflow workflow = new Workflow()
                .addBlock(new Step("intro"))
                .addBlock(new Workflow())
                .addBlock(new End("done"));

        // The empty nested Workflow hands straight on to the next block, so the log reads intro,
        // done.
        run(workflow, new BaseContext());

        assertEquals(Arrays.asList("intro", "done"), log);
    }

    @Test
    public void aWatchedExceptionRunsTheClosestHandler() throws Exception {
        BaseContext context = new BaseContext();
        NumberFormatException error = new NumberFormatException("bad module id");
        // Both watches match a NumberFormatException, which is a direct subclass of
        // IllegalArgumentException, so that closer handler runs rather than the RuntimeException
        // one.
        Workflow workflow = new Workflow()
                .addWatch(RuntimeException.class, new Workflow().addBlock(new End("runtime handler")))
                .addWatch(IllegalArgumentException.class, new Workflow().addBlock(new End("argument handler")))
                .addBlock(new Step("search"))
                .addBlock(new Fail(error))
                .addBlock(new End("not reached"));

        run(workflow, context);

        assertEquals(Arrays.asList("search", "argument handler"), log);
        // The thrown exception is kept under EXCEPTION_PARAMETER, where the handler and the test
        // can read it.
        assertSame(error, context.getParameters().getValue(Block.EXCEPTION_PARAMETER));
    }

    @Test
    public void anUnwatchedExceptionEndsTheRunAndIsKeptInTheParameters() throws Exception {
        BaseContext context = new BaseContext();
        IllegalStateException error = new IllegalStateException("station lost");
        // The handler registered above is removed by addUnWatch before the failing block runs, so
        // nothing catches its exception.
        Workflow workflow = new Workflow()
                .addWatch(IllegalStateException.class, new Workflow().addBlock(new End("handler")))
                .addBlock(new Step("pair"))
                .addUnWatch(IllegalStateException.class)
                .addBlock(new Block() {
                    @Override
                    protected void execute() {
                        log.add("fail");
                        // The latch is opened before the throw, because no End block runs after an
                        // exception that is not handled.
                        end.countDown();
                        throw error;
                    }
                })
                .addBlock(new End("not reached"));

        run(workflow, context);
        // The failing task ends, then anything it queued runs: wait for the serial queue twice.
        drain(context);
        drain(context);

        assertEquals(Arrays.asList("pair", "fail"), log);
        assertSame(error, context.getParameters().getValue(Block.EXCEPTION_PARAMETER));
        // An empty handlersByType shows that the unwatch removed the only handler.
        assertTrue(context.getExceptions().handlersByType.isEmpty());
    }

    @Test
    public void checkReportsAJumpToAMissingLabel() throws Exception {
        // The jump targets a label that was never added, so check must throw
        // CheckMissingLabelsException.
        Workflow workflow = new Workflow()
                .addBlock(new Step("intro"))
                .addGoTo("LABEL_NOWHERE", false);
        try {
            workflow.check();
            fail("a jump to a missing label must not pass the check");
        } catch (CheckMissingLabelsException expected) {
            // expected
        }
    }

    @Test
    public void checkReportsOneBlockUsedTwice() throws Exception {
        // The same Step instance sits in two nested workflows, and check must still find it and
        // throw CheckDuplicateBlockException.
        Step shared = new Step("shared");
        Workflow workflow = new Workflow()
                .addBlock(new Workflow().addBlock(shared))
                .addBlock(new Workflow().addBlock(shared));
        try {
            workflow.check();
            fail("a block instance used twice must not pass the check");
        } catch (CheckDuplicateBlockException expected) {
            // expected
        }
    }
}
