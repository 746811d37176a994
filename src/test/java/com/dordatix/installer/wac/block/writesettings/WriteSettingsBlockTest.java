package com.dordatix.installer.wac.block.writesettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import activity.ActivityEventListener;
import app.keys.FeatureKeys;
import app.workflow.Block;
import app.workflow.SequenceBlock;
import app.workflow2.WorkflowController;
import com.dordatix.dordatix.R;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * WAC Wi-Fi setup, branch MUST_ENABLE_WRITE_SETTINGS (a SequenceBlock of WriteSettingsBlock then the rest, as the
 * install flow builds it): the step hands its view the explanation and itself as callback, then waits; the flow goes
 * on only once the user is back from the settings screen (the activity resumes), and the step stops listening then.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // a rule; the job's test: WacSetupControllerTest
public class WriteSettingsBlockTest {

    private final List<ActivityEventListener> listeners = new CopyOnWriteArrayList<>();
    private final CountDownLatch end = new CountDownLatch(1);

    /** Brings the screen and its activity listeners into the flow (its inputs), as the install screen does. */
    private final class Screen extends Block {
        private final Activity activity;

        Screen(Activity activity) {
            this.activity = activity;
            addInput(FeatureKeys.activity);
            addInput(FeatureKeys.onActivityListeners);
        }

        @Override
        public void start() {
            setParameter(FeatureKeys.activity, activity);
            setParameter(FeatureKeys.onActivityListeners, listeners);
            done();
        }
    }

    /** Opens the latch. */
    private final class End extends Block {
        @Override
        public void start() {
            end.countDown();
        }
    }

    /** The step's view (WriteSettingsFragment is not in the build yet): keeps what it is given. */
    private static final class StepView implements WriteSettingsContract {
        WriteSettingsCallback callback;

        @Override
        public void setCallback(WriteSettingsCallback callback) {
            this.callback = callback;
        }

        @Override
        public void setExplanation(String explanation) {
        }

        @Override
        public void onBackPressed() {
        }

        @Override
        public void onDismiss() {
        }

        @Override
        public void onRefresh() {
        }

        @Override
        public boolean isReady() {
            return false;
        }
    }

    @Test
    public void goesOnOnlyWhenTheUserIsBackFromTheSettings() throws InterruptedException {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        WriteSettingsBlock step = new WriteSettingsBlock();
        StepView view = new StepView();
        step.view = view;
        SequenceBlock flow = new SequenceBlock();
        flow.append(new Screen(screen));
        flow.append(step);
        flow.append(new End());
        flow.validate();

        flow.startExecution(new WorkflowController());

        for (int i = 0; i < 500 && listeners.isEmpty(); i++) {
            Thread.sleep(10);
        }
        assertEquals("the step did not listen to the activity", 1, listeners.size());
        assertSame(step, view.callback);
        assertEquals(screen.getString(R.string.LIA__WRITE_SETTINGS_EXPLANATION), step.explanation);
        assertEquals("the flow went on before the user came back", 1, end.getCount());

        listeners.get(0).onResume();

        assertTrue("the flow did not go on", end.await(5, TimeUnit.SECONDS));
        assertTrue(listeners.isEmpty());
    }
}
