/*
 * Checks how the home step of the station's software install sorts the account's homes, and what
 * the "add a new home" row leads to. It first publishes three homes through a GlobalDispatcher and
 * waits until the HomeNotifier holds them. It then runs EnsureValidHomeForDevice in a Workflow on
 * a Robolectric activity, passing the context parameters the block reads. Finally it reads the
 * SelectHomeController on top of the Conductor backstack. Dispatch and controller pushes do not
 * finish synchronously, so each phase is followed by polling or looper idling.
 */
package com.dordatix.android.kit.weather.install.software.home.selecthome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;


import com.bluelinelabs.conductor.Conductor;
import com.bluelinelabs.conductor.Router;
import com.dordatix.android.kit.weather.install.software.SoftwareInstallParameters;
import com.dordatix.android.kit.weather.install.software.SoftwareInstallViewManager;
import com.dordatix.base.model.BaseData;
import com.dordatix.base.model.Data;
import com.dordatix.base.model.GlobalData;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.module.ModuleType;
import com.dordatix.base.model.user.User;
import com.dordatix.base.netflux.actions.handlers.UpdateBaseDataHandler;
import com.dordatix.base.netflux.actions.parameters.UpdateBaseDataAction;
import com.dordatix.base.netflux.dispatchers.BaseDataDispatcher;
import com.dordatix.base.netflux.dispatchers.GlobalDispatcher;
import com.dordatix.base.netflux.notifier.BaseDataNotifier;
import com.dordatix.base.netflux.notifier.CurrentHomeNotifier;
import com.dordatix.base.netflux.notifier.GlobalNotifier;
import com.dordatix.base.netflux.notifier.HomeNotifier;
import com.dordatix.base.netflux.notifier.SelectedHomeNotifier;
import com.dordatix.base.netflux.notifier.UserNotifier;
import com.dordatix.installer.android.block.permissions.defaultview.DefaultExplainPermissionController;
import com.dordatix.installer.android.parameters.InstallerParameters;
import com.dordatix.installer.base.ui.BlockViewManager;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.installer.request.android.parameters.RequestParameters;
import com.dordatix.netflux.notifiers.ErrorsNotifierImpl;
import com.dordatix.workflow.Workflow;
import com.dordatix.workflow.context.BaseContext;
import com.google.common.collect.ImmutableList;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Station software install, the kit's home step: the station sits in the home that the cloud
 * made for it (no name yet) and the account has other homes, so the user picks one: the list holds
 * only the named homes without a station of the kind installed. "Add a new home" goes to home
 * creation, which without the location permission first explains that permission.
 */
@RunWith(RobolectricTestRunner.class)
// A rule of the kit's install block, which only the kit's SoftwareInstallInteractorImpl (the legacy graph) runs: the
// app's SoftwareInstallActivity runs its own workflow (SoftwareInstallPresenter).
@Config(application = Application.class)
public class EnsureValidHomeForDeviceTest {

    /**
     * Used both as the id of h0's weather-station module and as the deviceMacAddress parameter, so
     * the current home h0 is the one holding the device being installed.
     */
    private static final String STATION = "70:ee:50:00:00:01";

    /**
     * A null stationId leaves the module list unset; otherwise the home gets exactly one
     * WeatherStation module with that id. For example, home("h1", "Maison", null) is a named home
     * with no module.
     */
    private static Home home(String id, String name, String stationId) {
        Home.Builder home = Home.builder().id(id).name(name).data(Data.builder().build());
        if (stationId != null) {
            home.moduleList(ImmutableList.of(Module.builder().id(stationId).type(ModuleType.WeatherStation).build()));
        }
        return home.build();
    }

    /**
     * Twenty rounds of idling the main looper and then sleeping 20 ms, about 400 ms in all, so
     * work posted to the main looper from other threads gets time to arrive and run.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    @Test
    public void onlyFreeNamedHomesAreOfferedAndANewHomeAsksForTheLocationFirst() throws Exception {
        // This same notifier instance is later handed to EnsureValidHomeForDevice, so the block
        // reads exactly the homes dispatched below.
        HomeNotifier homes = new HomeNotifier();
        BaseDataNotifier data = new BaseDataNotifier(new UserNotifier(), homes, new SelectedHomeNotifier(), new CurrentHomeNotifier());
        BaseDataDispatcher baseData = new BaseDataDispatcher();
        baseData.addActionHandler(UpdateBaseDataAction.class, new UpdateBaseDataHandler(new SelectedHomeNotifier()));
        GlobalDispatcher dispatcher = new GlobalDispatcher(new GlobalNotifier(data), baseData, new ErrorsNotifierImpl());
        dispatcher.setState(GlobalData.builder().build());
        // Only h1 should be offered: h0 is unnamed (it is the current home), and h2 already holds
        // a WeatherStation module with a different id.
        dispatcher.dispatchAction(new UpdateBaseDataAction(BaseData.builder()
                .user(User.builder().id("user-1").build())
                .homeList(ImmutableList.of(home("h0", null, STATION), home("h1", "Maison", null),
                        home("h2", "Chalet", "70:ee:50:00:00:09")))
                .build(), null), null);
        // Polls up to 100 × 20 ms = 2 s until at least three homes are published; on timeout it
        // just falls through, and the list assertions fail later instead.
        for (int i = 0; i < 100 && (homes.get() == null || homes.get().size() < 3); i++) {
            Thread.sleep(20);
        }

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        Toolbar toolbar = new Toolbar(activity);
        activity.setContentView(container);
        // Registered below as the block view manager, so the block shows its screens as
        // controllers inside this container.
        SoftwareInstallViewManager screens = new SoftwareInstallViewManager(activity, container, toolbar);
        BaseContext context = new BaseContext();
        context.parameters.setValue(BlockViewManager.blockViewManagerParameter, screens);
        context.parameters.setValue(RequestParameters.globalDispatcher, dispatcher);
        // Matches the home that holds STATION.
        context.parameters.setValue(RequestParameters.currentHomeId, "h0");
        context.parameters.setValue(SharedParameters.deviceMacAddress, STATION);
        context.parameters.setValue(InstallerParameters.activity, activity);
        context.parameters.setValue(SoftwareInstallParameters.stationName, "Station");
        context.parameters.setValue(SoftwareInstallParameters.stationTown, "Paris");
        // The module-type list is what excludes h2, since that home already has a WeatherStation.
        new Workflow().addBlock(new EnsureValidHomeForDevice(homes, "LABEL_START",
                Collections.singletonList(ModuleType.WeatherStation))).start(context);
        idle();

        // Attaching to the same activity and container yields the router the view manager pushed
        // onto, so the last backstack entry is the controller currently shown.
        Router router = Conductor.attachRouter(activity, container, null);
        SelectHomeController select = (SelectHomeController) router.getBackstack().get(router.getBackstackSize() - 1).controller();
        RecyclerView list = select.getView().findViewById(com.dordatix.dordatix.R.id.select_home_recyclerview);
        // Measuring and laying out by hand makes the RecyclerView create its child views; without
        // this, getChildAt would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(3, list.getAdapter().getItemCount()); // the prompt, "Maison", "add a new home"
        // Child 0 is the prompt, so child 1 is the only home row.
        SelectHomeItemView maison = (SelectHomeItemView) list.getChildAt(1);
        assertEquals("Maison", ((TextView) maison.findViewById(com.dordatix.dordatix.R.id.select_home_item_home_name_textview)).getText().toString());

        // Child 2 is the "add a new home" row. This activity has no location permission granted,
        // so home creation should first push the explanation screen.
        list.getChildAt(2).performClick();
        idle();

        assertTrue(router.getBackstack().get(router.getBackstackSize() - 1).controller() instanceof DefaultExplainPermissionController);
        // The block records which permission is missing in the workflow context, and that is where
        // it is read here.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, context.parameters.getValue(InstallerParameters.missingPermission));
    }
}
