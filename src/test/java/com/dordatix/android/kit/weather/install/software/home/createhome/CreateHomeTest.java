/*
 * Builds the kit's data dispatchers by hand over a home API client connected to a TestCloud, and
 * loads the account's homes before the block runs. The HomeNotifier filled by that load is handed
 * to CreateHome, which runs in an AppCompatActivity through a Conductor-backed view manager. The
 * test fills in the form's name and confirms it, then waits until the HOME_CREATED branch block
 * runs. Finally it finds the home named Chalet in the server's state and checks that its id was
 * stored as the context's current home id.
 */
package com.dordatix.android.kit.weather.install.software.home.createhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.homeapi.HomeApiClient;
import cloud.CloudState;
import cloud.TestHomeApi;
import cloud.TestCloud;

import com.bluelinelabs.conductor.Conductor;
import com.bluelinelabs.conductor.Router;
import com.dordatix.android.kit.weather.install.software.SoftwareInstallViewManager;
import com.dordatix.base.model.GlobalData;
import com.dordatix.base.model.module.ModuleType;
import com.dordatix.base.netflux.BaseNetfluxModuleDefault;
import com.dordatix.base.netflux.actions.handlers.GetHomesDataHandler;
import com.dordatix.base.netflux.actions.parameters.GetHomesDataAction;
import com.dordatix.base.netflux.dispatchers.BaseDataDispatcher;
import com.dordatix.base.netflux.dispatchers.GlobalDispatcher;
import com.dordatix.base.netflux.notifier.BaseDataNotifier;
import com.dordatix.base.netflux.notifier.CurrentHomeNotifier;
import com.dordatix.base.netflux.notifier.GlobalNotifier;
import com.dordatix.base.netflux.notifier.HomeNotifier;
import com.dordatix.base.netflux.notifier.SelectedHomeNotifier;
import com.dordatix.base.netflux.notifier.UserNotifier;
import com.dordatix.installer.android.parameters.InstallerParameters;
import com.dordatix.installer.base.ui.BlockViewManager;
import com.dordatix.installer.request.android.parameters.RequestParameters;
import com.dordatix.netflux.notifiers.ErrorsNotifierImpl;
import com.dordatix.storage.impl.StorageManagerImpl;
import com.dordatix.workflow.Block;
import com.dordatix.workflow.Workflow;
import com.dordatix.workflow.context.BaseContext;

import java.util.EnumSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Station software install, the kit's home step: the user names a new home; the kit's
 * dispatcher creates it on the cloud stand-in (CreateHomeHandler) and loads the homes again, and
 * the home that was not there before becomes the install's current home.
 */
@RunWith(RobolectricTestRunner.class)
// A rule of the kit's install block, which only the kit's SoftwareInstallInteractorImpl (the legacy graph) runs: the
// app's SoftwareInstallActivity runs its own workflow (SoftwareInstallPresenter).
@Config(application = Application.class)
public class CreateHomeTest {

    /**
     * A new TestCloud for each test, closed after each one.
     */
    private TestCloud cloud;

    @Before
    public void setUp() throws Exception {
        cloud = new TestCloud();
    }

    @After
    public void tearDown() {
        cloud.close();
    }

    /**
     * Each round idles the main looper once and then sleeps 20 ms, giving background threads time
     * to post their results.
     */
    private static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /**
     * volatile because the workflow sets the flag and the test thread polls it.
     */
    private static final class Reached extends Block {
        volatile boolean reached;

        @Override
        protected void execute() {
            reached = true;
        }
    }

    @Test
    public void theNamedHomeIsCreatedOnTheCloudAndBecomesTheCurrentHome() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // Location permissions and an enabled GPS provider let the create-home step reach the
        // location service without stopping.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) application.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        CloudState state = cloud.server.state();
        // An existing home named Maison means Chalet is added beside it, so the test can tell the
        // new home apart from one that was already there.
        state.createHome(cloud.account, "Maison");
        HomeApiClient api = TestHomeApi.create(cloud);

        // The kit's dispatchers as BaseNetfluxModuleDefault and KitModule build them.
        BaseNetfluxModuleDefault module = new BaseNetfluxModuleDefault();
        UserNotifier users = new UserNotifier();
        HomeNotifier homes = new HomeNotifier();
        SelectedHomeNotifier selected = new SelectedHomeNotifier();
        BaseDataNotifier data = new BaseDataNotifier(users, homes, selected, new CurrentHomeNotifier());
        // Wired in the same shape as the kit's modules; the module dispatcher gets null as its
        // second argument.
        BaseDataDispatcher baseData = module.baseDataDispatcher(data, api,
                module.homesDispatcher(module.homeDispatcher(api, users), homes, api,
                        module.roomsDispatcher(module.roomDispatcher(api), api),
                        module.modulesDispatcher(module.moduleDispatcher(api, null))),
                module.userDispatcher(users), new StorageManagerImpl(application), selected);
        // The homes handler is registered with an empty set of module types.
        baseData.addActionHandler(GetHomesDataAction.class, new GetHomesDataHandler(api, EnumSet.noneOf(ModuleType.class)));
        GlobalDispatcher dispatcher = new GlobalDispatcher(new GlobalNotifier(data), baseData, new ErrorsNotifierImpl());
        // An empty starting state for the dispatcher before the first action is sent.
        dispatcher.setState(GlobalData.builder().build());
        dispatcher.dispatchAction(new GetHomesDataAction());
        // Waits up to 250 rounds, about five seconds, until the first homes load has filled the
        // notifier, so CreateHome starts from the list as it was before creation.
        for (int i = 0; i < 250 && homes.get() == null; i++) {
            idle(1);
        }

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        BaseContext context = new BaseContext();
        context.parameters.setValue(BlockViewManager.blockViewManagerParameter,
                new SoftwareInstallViewManager(activity, container, new Toolbar(activity)));
        context.parameters.setValue(RequestParameters.globalDispatcher, dispatcher);
        context.parameters.setValue(InstallerParameters.activity, activity);
        Reached created = new Reached();
        // Only HOME_CREATED has a branch, so the test waits on that case alone.
        new Workflow().addBlock(new CreateHome(homes).addBranch(CreateHome.Case.HOME_CREATED, created)).start(context);
        // Twenty idle rounds give the form time to be pushed before the router is read.
        idle(20);

        // attachRouter on the same activity and container returns the router that already holds
        // the form, and its top controller's view is the form.
        Router router = Conductor.attachRouter(activity, container, null);
        CreateHomeView form = (CreateHomeView) router.getBackstack().get(router.getBackstackSize() - 1).controller().getView();
        form.nameInput.getNameEditText().setText("Chalet");
        form.validateButton.button.performClick();
        // Up to 250 rounds for the creation to finish and the branch to run.
        for (int i = 0; i < 250 && !created.reached; i++) {
            idle(1);
        }

        CloudState.Home chalet = null;
        // Takes the last home named Chalet in the server's map; null means no home with that name
        // was created.
        for (CloudState.Home home : state.homes.values()) {
            if ("Chalet".equals(home.name)) {
                chalet = home;
            }
        }
        assertNotNull("no home made on the cloud", chalet);
        // The block must store the id of the home the server created as the current home id in the
        // context.
        assertEquals(chalet.id, context.parameters.getValue(RequestParameters.currentHomeId));
    }
}
