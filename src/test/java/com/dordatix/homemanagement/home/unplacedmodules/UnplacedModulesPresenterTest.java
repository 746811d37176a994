package com.dordatix.homemanagement.home.unplacedmodules;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.action.Tracker;
import app.configurators.ConfiguratorSet;
import app.devices.DeviceNameResolver;
import app.events2.CardListBinder;
import app.home.model.HomeData;
import app.home.model.HomeDraft;
import app.module.intents.ModuleIntentFactory;
import app.observable.ModelUpdateRunnable;
import app.observable.StateNotifier;
import app.sync.ManageModuleIntent;
import app.sync.ModuleType;
import app.testing.TestHiltApplication;

import com.dordatix.dordatix.R;
import com.google.common.collect.ImmutableList;

import home.modules.HomeModulesPresenter;
import home.modules.UnplacedModulesComponent;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * P7.6 unplaced modules, through the app's lister (home.modules.HomeModulesPresenter, as ActivityInjector
 * builds it): the screen, started with a home id, lists only the home's modules placed in no room, an
 * unnamed one under its product name; a tapped module opens that module's management screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestHiltApplication.class) // WeatherApplication is not in the build yet
public class UnplacedModulesPresenterTest {

    private final CardListBinder homes = new CardListBinder();

    @SuppressWarnings({"rawtypes", "unchecked"})
    private void publish(HomeData home) {
        Tracker done = new Tracker() {
            @Override public boolean onResult(Object model, Error error, boolean wasAlreadyAccepted) { return true; }
            @Override public void acquire() { }
            @Override public void release() { }
        };
        new ModelUpdateRunnable((StateNotifier) homes, null, ImmutableList.of(home), done).run();
        StateNotifier.notifierQueue.runSync(() -> { });
    }

    @Test
    public void listsTheModulesOfNoRoomAndOpensTheirSettings() {
        HomeDraft.HomeDraftBuilder builder = new HomeDraft.HomeDraftBuilder();
        builder.setId("home-1");
        builder.setTitle("Maison");
        builder.config = app.home.model2.Config.builder().build();
        builder.setModules(ImmutableList.of(
                new ManageModuleIntent.Builder().deviceId("70:ee:50:00:00:01").deviceName("home-1")
                        .priority(ModuleType.WeatherStation).source("r-living").summary("Station").build(),
                new ManageModuleIntent.Builder().deviceId("02:00:00:00:00:01").deviceName("home-1")
                        .priority(ModuleType.WeatherStationOutdoor).build(),
                new ManageModuleIntent.Builder().deviceId("03:00:00:00:00:01").deviceName("home-1")
                        .priority(ModuleType.WeatherStationIndoor).summary("Cellar").build()));
        publish(builder.build());

        Context context = RuntimeEnvironment.getApplication();
        TestHiltApplication.injectWith(UnplacedModulesComponent.class, activity -> ((UnplacedModulesManagementActivity) activity).interator =
                new HomeModulesPresenter(context, homes, new ModuleIntentFactory(context),
                        new ConfiguratorSet<>(Collections.emptySet()), new DeviceNameResolver(context, homes)));
        Intent start = new Intent(context, UnplacedModulesManagementActivity.class).putExtra("HOME_ID", "home-1");
        UnplacedModulesManagementActivity screen = Robolectric.buildActivity(UnplacedModulesManagementActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = screen.roomView.findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        String outdoor = context.getString(com.dordatix.base.model.module.ModuleType.fromValue("NAModule1")
                .officialProductNameResId()).replaceAll("\\s+", " ");
        assertEquals(outdoor, ((TextView) list.getChildAt(0).findViewById(R.id.settings_row_title)).getText().toString());
        assertEquals("Cellar", ((TextView) list.getChildAt(1).findViewById(R.id.settings_row_title)).getText().toString());

        list.getChildAt(1).performClick();
        Intent manage = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.dordatix.kit.ACTION_MANAGE_NAModule4", manage.getAction());
        assertEquals("03:00:00:00:00:01", manage.getStringExtra("com.dordatix.kit.EXTRA_MODULE_ID"));
        assertEquals("home-1", manage.getStringExtra("com.dordatix.kit.EXTRA_HOME_ID"));
    }
}
