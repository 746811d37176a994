/*
 * Publishes a list of homes into a CardListBinder and then runs the install's home-selection
 * switch over that binder. The flow has two blocks: Station writes the station's MAC into the flow
 * data, then the switch looks up the home whose modules hold it. The three branches are Reached
 * blocks that log their name and open a shared latch, so the log shows which branch ran. When the
 * station is found, the test also reads the current home id from the controller's data store.
 */
package homeselection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.action.Tracker;
import app.events2.CardListBinder;
import app.home.model.HomeData;
import app.home.model.HomeDraft;
import app.install3.SetupKeys;
import app.observable.ModelUpdateRunnable;
import app.observable.StateNotifier;
import app.parsers.DeviceMapper;
import app.store.KeyValueStore;
import app.sync.SyncState;
import app.workflow.Block;
import app.workflow.SequenceBlock;
import app.workflow2.WorkflowController;

import com.google.common.collect.ImmutableList;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import request.keys.ServiceKeys;

/**
 * Software install: the software install's "where is the station" switch, on the install
 * workflow engine, over the account's homes as the app's home notifier holds them: the home whose
 * modules hold the station becomes the current home; a home without a name is a new one (the
 * flow goes on to home selection and creation), a named one ends the install; a station in no
 * home is reported.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class HomeSelectionSwitchTest {

    /**
     * Used both as a module id inside a home and as the MAC the flow looks up.
     */
    private static final String STATION = "70:ee:50:00:00:01";

    /**
     * JUnit makes a new instance per test, so each test gets a fresh binder, log and latch.
     */
    private final CardListBinder homes = new CardListBinder();
    private final List<String> log = new CopyOnWriteArrayList<>();
    private final CountDownLatch end = new CountDownLatch(1);

    /**
     * The module is parsed by DeviceMapper from a minimal JSON object, so its id is exactly
     * moduleId; a null name gives an unnamed home.
     */
    private static HomeData home(String id, String name, String moduleId) throws Exception {
        SyncState module = (SyncState) new DeviceMapper().parse(new JsonReader(new StringReader(
                "{\"id\":\"" + moduleId + "\",\"type\":\"NAMain\",\"name\":\"Station\"}")));
        HomeDraft.HomeDraftBuilder builder = new HomeDraft.HomeDraftBuilder();
        builder.setId(id);
        builder.setTitle(name);
        builder.setModules(ImmutableList.of(module));
        // The builder is given an empty Config built from its own builder.
        builder.config = app.home.model2.Config.builder().build();
        return builder.build();
    }

    /**
     * Runs the model update synchronously on the test thread with a Tracker that accepts every
     * result; the binder is cast to the raw StateNotifier type.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private void publish(ImmutableList<HomeData> list) {
        Tracker done = new Tracker() {
            @Override
            public boolean onResult(Object model, Error error, boolean wasAlreadyAccepted) {
                return true;
            }

            @Override
            public void acquire() {
            }

            @Override
            public void release() {
            }
        };
        new ModelUpdateRunnable((StateNotifier) homes, null, list, done).run();
        // Runs an empty task synchronously on the notifier queue, so the homes are already
        // published when the flow starts reading them.
        StateNotifier.notifierQueue.runSync(() -> { });
    }

    /** Stores the station's MAC, as the install's earlier steps do. */
    private static final class Station extends Block {
        Station() {
            addInput(SetupKeys.deviceMacAddress); // provided (the engine's outputs are the needed keys)
        }

        @Override
        public void start() {
            setParameter(SetupKeys.deviceMacAddress, STATION);
            done();
        }
    }

    private final class Reached extends Block {
        private final String name;

        /**
         * The name is what lands in the log when this branch runs.
         */
        Reached(String name) {
            this.name = name;
        }

        @Override
        public void start() {
            log.add(name);
            end.countDown();
        }
    }

    private WorkflowController run() throws InterruptedException {
        // The switch reads the same binder that publish filled.
        HomeSelectionSwitch where = new HomeSelectionSwitch(homes);
        where.addBranch(HomeSelectionSwitch.CaseType.IN_NEW_HOME, new Reached("new home"));
        where.addBranch(HomeSelectionSwitch.CaseType.IN_EXISTING_HOME, new Reached("existing home"));
        where.addBranch(HomeSelectionSwitch.CaseType.ERROR_DEVICE_NOT_FOUND, new Reached("not found"));
        SequenceBlock flow = new SequenceBlock();
        flow.append(new Station());
        flow.append(where);
        // The chain is validated before it starts.
        flow.validate();
        WorkflowController controller = new WorkflowController();
        flow.startExecution(controller);
        // Waits up to 5 s for any branch; a timeout fails with this message.
        assertTrue("the switch took no branch", end.await(5, TimeUnit.SECONDS));
        return controller;
    }

    @Test
    public void theHomeHoldingTheStationBecomesCurrentAndWithoutANameItIsNew() throws Exception {
        // home-a is named but holds another module; home-b has no name and holds STATION, so the
        // new-home branch runs and home-b becomes current.
        publish(ImmutableList.of(home("home-a", "Maison", "70:ee:50:00:00:02"), home("home-b", null, STATION)));

        WorkflowController controller = run();

        assertEquals(List.of("new home"), log);
        // The id is read back from the controller's data store under the current-home key.
        assertEquals("home-b", ((KeyValueStore) controller.dataStore).get(ServiceKeys.currentHomeIdKey));
    }

    @Test
    public void aStationInNoHomeIsReported() throws Exception {
        // The only home holds another module, so no home matches the MAC.
        publish(ImmutableList.of(home("home-a", "Maison", "70:ee:50:00:00:02")));

        run();

        assertEquals(List.of("not found"), log);
    }
}
