/*
 * Runs HomeSelectionFlow's home-creation flow inside a SequenceBlock. A first block publishes the
 * activity, the shared activity-listener list and the view registry as parameters, and a last
 * block counts down a latch. Views are bound by class in Screens, and the test screens report what
 * the flow gives them through static lists. The tests poll those lists with await while idling the
 * main looper. Permission answers and returns to the app are driven by calling
 * onRequestPermissionsResult and onResume on whatever listeners the flow has put into the shared
 * list, under its lock.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;

import activity.ActivityEventListener;
import app.keys.FeatureKeys;
import app.kit.ui.BlockPresenter;
import app.kit.ui.ViewCallbacks;
import app.permission.PermissionBlock;
import app.permission.PermissionRationalePresenter;
import app.permission.PermissionRationaleView;
import app.permission.PermissionRequestView;
import app.workflow.Block;
import app.workflow.SequenceBlock;
import app.workflow2.WorkflowController;

import com.dordatix.installer.android.block.permissions.PermissionRequest;

import createhome.CreateHomePresenter;
import createhome.CreateHomeScreen;

import permission.PermissionRationaleController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import request.keys.ServiceKeys;

/**
 * Software install, home creation: the create-home step of HomeSelectionFlow on the install
 * workflow engine. Its screen comes from the flow's view registry; when the screen finds the
 * location permission missing, the flow shows the permission request screen, asks the system on
 * the user's tap, takes the granted answer from the activity, checks again and comes back to the
 * create-home step; a created home becomes the current home and ends the flow. A refusal shows the
 * rationale screen, which stays until the user comes back from the settings with the
 * permission granted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // a rule; the job's test: SoftwareInstallActivityTest
public class HomeCreationFlowTest {

    /**
     * These lists are static because the screens are bound by class, not as instances, yet they
     * must report back to the test; clear() empties them before each test.
     */
    static final List<Object> shown = new CopyOnWriteArrayList<>();
    static final List<CreateHomePresenter> attached = new CopyOnWriteArrayList<>();
    static final List<PermissionBlock.ViewCallback> callbacks = new CopyOnWriteArrayList<>();
    static final List<PermissionRequest> requests = new CopyOnWriteArrayList<>();
    static final List<PermissionRequest> rationales = new CopyOnWriteArrayList<>();

    /** The flow's view registry, as the install screens' BlockController is one. */
    static final class Screens extends BlockPresenter {
        /**
         * post runs the runnable at once on the calling thread, so view work happens without
         * waiting for a looper step.
         */
        @Override public void post(Runnable runnable) { runnable.run(); }
        @Override public <T extends ViewCallbacks> T getBlockView(Class<T> askedBlockView) { return null; }
        @Override public void setMode(ShowMode value) { }
        @Override public void setTitle(String s) { }
        @Override public void setNavIconVisible(boolean visible) { }
        /**
         * Every shown view is appended in order; the second test counts these entries.
         */
        @Override public void showBlockView(ViewCallbacks blockView) { shown.add(blockView); }
    }

    abstract static class Screen implements ViewCallbacks {
        @Override public void onBackPressed() { }
        @Override public void onDismiss() { }
        @Override public void onRefresh() { }
        @Override public boolean isReady() { return false; }
    }

    public static final class CreateScreen extends Screen implements CreateHomeScreen {
        /**
         * Each attach marks one visit to the create-home step, so a count of 2 means the flow came
         * back to it.
         */
        @Override public void attachPresenter(CreateHomePresenter presenter) { attached.add(presenter); }
        @Override public void showLoading() { }
        @Override public void showHomes(List<app.home.model.HomeData> homes, HomeTelemetrySettings settings) { }
        @Override public void showCreationError() { }
    }

    public static final class RequestScreen extends Screen implements PermissionRequestView {
        /**
         * The test later uses the callback's owner to press the request screen's button.
         */
        @Override public void setCallback(PermissionBlock.ViewCallback callback) { callbacks.add(callback); }
        @Override public void showPermissionRequest(PermissionRequest request) { requests.add(request); }
    }

    public static final class RationaleScreen extends Screen implements PermissionRationaleView {
        @Override public void setRationaleCallback(PermissionRationaleController.Callback callback) { }
        /**
         * This records the request the rationale screen is asked to explain; the test waits for
         * this to see that the rationale was shown.
         */
        @Override public void showPermissionRequest(PermissionRequest request) { rationales.add(request); }
    }

    /**
     * This list is handed to the flow as FeatureKeys.onActivityListeners. The flow adds and
     * removes listeners from more than one thread, so every read here takes the list's lock.
     */
    private final List<ActivityEventListener> listeners = new ArrayList<>();
    /**
     * Only the last block counts this latch down, so reaching zero shows that the creation flow
     * ran to its end.
     */
    private final CountDownLatch end = new CountDownLatch(1);

    private static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Runs up to 500 rounds of idling the main looper and sleeping 10 ms, about 5 s in all,
        // before the final assertion fails.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Before
    public void clear() {
        // JUnit does not reset static fields between tests, so without this the second test would
        // see the first test's entries.
        shown.clear();
        attached.clear();
        callbacks.clear();
        requests.clear();
        rationales.clear();
    }

    private void answer(int grant) {
        // The listeners are copied under the lock and called outside it, so changes to the list
        // made during the calls do not disturb the loop.
        List<ActivityEventListener> registered;
        synchronized (listeners) {
            registered = new ArrayList<>(listeners);
        }
        for (ActivityEventListener listener : registered) {
            // Both location permissions get the same value: -1 is PackageManager.PERMISSION_DENIED
            // and 0 is PERMISSION_GRANTED.
            listener.onRequestPermissionsResult(333,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                    new int[]{grant, grant});
        }
    }

    /** The flow from the account's homes to the create-home step, over the flow's view registry. */
    private CreateHomePresenter start(Activity activity) throws Exception {
        Screens screens = new Screens();
        // All three views the flow may ask for are bound by interface, including the rationale
        // view that a refusal leads to.
        screens.bindView(CreateHomeScreen.class, CreateScreen.class);
        screens.bindView(PermissionRequestView.class, RequestScreen.class);
        screens.bindView(PermissionRationaleView.class, RationaleScreen.class);
        // The presenter is returned so the test can drive the step itself with reportLocationError
        // and onHomeCreated.
        CreateHomePresenter createHome = new CreateHomePresenter(null, new HomeTelemetrySettings());
        SequenceBlock flow = new SequenceBlock();
        flow.append(new Block() {
            {
                addInput(FeatureKeys.activity);
                addInput(FeatureKeys.onActivityListeners);
            }

            @Override
            public void start() {
                // The activity and the listener list fill this block's two declared inputs, and
                // the view registry is published under BlockPresenter.viewRegistryKey. done() then
                // lets the sequence move on.
                setParameter(FeatureKeys.activity, activity);
                setParameter(FeatureKeys.onActivityListeners, listeners);
                setParameter(BlockPresenter.viewRegistryKey, screens);
                done();
            }
        });
        flow.append(HomeSelectionFlow.buildHomeCreationFlow(createHome));
        flow.append(new Block() {
            @Override
            public void start() {
                end.countDown();
            }
        });
        flow.validate();
        flow.startExecution(new WorkflowController());
        return createHome;
    }

    @Test
    public void aRefusedPermissionShowsTheRationaleUntilTheUserGrantsItInTheSettings() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Application app = (Application) activity.getApplicationContext();
        // The permissions are denied first, which puts the flow on its refusal path.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        CreateHomePresenter createHome = start(activity);

        await(() -> attached.size() == 1);
        createHome.reportLocationError(CreateHomePresenter.LocationError.ERROR_LOCATION_PERMISSION_MISSING);
        await(() -> callbacks.size() == 1);
        // Calling requestPermission on the owner is the tap on the request screen's button; it
        // leads to a listener being added for the answer.
        callbacks.get(0).owner.requestPermission();
        // The test waits for that listener because answer() only reaches listeners already in the
        // list.
        await(() -> { synchronized (listeners) { return !listeners.isEmpty(); } });
        // The user refuses: the rationale screen explains the location permission.
        answer(-1);
        await(() -> rationales.size() == 1);
        assertEquals(PermissionRequest.HomeLocationPermission, rationales.get(0));
        // the answer's listener is taken out on the main thread, the rationale's put in on the flow's
        await(() -> { synchronized (listeners) {
            return listeners.size() == 1 && listeners.get(0) instanceof PermissionRationalePresenter.ResumeListener; } });
        // Back in the app without the permission: the rationale stays.
        for (ActivityEventListener listener : new ArrayList<>(listeners)) {
            listener.onResume();
        }
        ShadowLooper.idleMainLooper();
        // Still one attach: the create-home screen has not been shown again while the permission
        // is missing.
        assertEquals(1, attached.size());
        // Granted in the settings, back in the app: checked again, back at the create-home screen.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        for (ActivityEventListener listener : new ArrayList<>(listeners)) {
            listener.onResume();
        }
        await(() -> attached.size() == 2);
        // Once the flow has left the rationale, it removes its ResumeListener from the list.
        await(() -> { synchronized (listeners) { return listeners.isEmpty(); } });
        // Reporting a created home lets the flow move past its step to the end block.
        createHome.onHomeCreated("home-2");
        assertTrue("the flow did not end", end.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void missingLocationPermissionIsAskedThenTheHomeIsCreated() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // This test builds the flow inline without binding the rationale view, and it follows only
        // the granted path.
        shadowOf((Application) activity.getApplicationContext()).denyPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Screens screens = new Screens();
        screens.bindView(CreateHomeScreen.class, CreateScreen.class);
        screens.bindView(PermissionRequestView.class, RequestScreen.class);

        CreateHomePresenter createHome = new CreateHomePresenter(null, new HomeTelemetrySettings());
        SequenceBlock flow = new SequenceBlock();
        flow.append(new Block() {
            {
                addInput(FeatureKeys.activity);
                addInput(FeatureKeys.onActivityListeners);
            }

            @Override
            public void start() {
                setParameter(FeatureKeys.activity, activity);
                setParameter(FeatureKeys.onActivityListeners, listeners);
                setParameter(BlockPresenter.viewRegistryKey, screens);
                done();
            }
        });
        flow.append(HomeSelectionFlow.buildHomeCreationFlow(createHome));
        flow.append(new Block() {
            @Override
            public void start() {
                end.countDown();
            }
        });
        flow.validate();
        WorkflowController controller = new WorkflowController();
        flow.startExecution(controller);

        await(() -> attached.size() == 1);
        // The first view shown is the create-home screen, before any permission screen.
        assertTrue(shown.get(0) instanceof CreateScreen);
        // The screen finds the location permission missing.
        createHome.reportLocationError(CreateHomePresenter.LocationError.ERROR_LOCATION_PERMISSION_MISSING);

        await(() -> callbacks.size() == 1);
        // The request screen is given the home location request, which matches the error reported
        // above.
        assertEquals(PermissionRequest.HomeLocationPermission, requests.get(0));
        // The user taps the request screen's button and grants the permissions.
        shadowOf((Application) activity.getApplicationContext()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The permissions were granted just before this tap, so the check that follows the answer
        // passes.
        callbacks.get(0).owner.requestPermission();
        // Robolectric records the activity's last permission request. Its permissions must equal
        // the request's list in the same order.
        assertEquals(PermissionRequest.HomeLocationPermission.getPermissions(),
                java.util.Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        await(() -> { synchronized (listeners) { return !listeners.isEmpty(); } });
        List<ActivityEventListener> registered;
        synchronized (listeners) {
            registered = new ArrayList<>(listeners);
        }
        // The same delivery as answer(0): both permissions are reported granted to every
        // registered listener.
        for (ActivityEventListener listener : registered) {
            listener.onRequestPermissionsResult(333,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                    new int[]{0, 0});
        }

        // Checked again, all granted: back at the create-home step, on the same screen.
        await(() -> attached.size() == 2);
        // Three views are shown in all: create-home, the request screen, then create-home again.
        assertEquals(3, shown.size());
        createHome.onHomeCreated("home-1");

        assertTrue("the flow did not end", end.await(5, TimeUnit.SECONDS));
        // The created home's id is read from the presenter under the current-home key.
        assertEquals("home-1", createHome.getParameter(ServiceKeys.currentHomeIdKey));
        // After the flow ends, no listener is left in the shared list.
        await(() -> { synchronized (listeners) { return listeners.isEmpty(); } });
    }
}
