package com.dordatix.android.kit.weather.install.addproduct.modulelist;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dordatix.android.kit.weather.R;
import com.dordatix.installer.data.Module;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Add modules to a station, the kit module list (AddOrRemoveModules' page): a rain gauge
 * the station reports fills the rain gauge slot with its name, and "add" on the empty outdoor
 * slot asks the flow to install an outdoor module.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class AddOrRemoveModulesControllerTest {

    @Test
    public void theListShowsTheStationsModulesAndAddAsksForTheSlotsModule() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> asked = new ArrayList<>();
        AddOrRemoveModulesController page = new AddOrRemoveModulesController();
        page.setInteractor(new AddOrRemoveModulesContract.Interactor() {
            @Override public void removeModule(Module module) { asked.add("remove " + module.name); }
            @Override public void addAdditionalModule() { asked.add("indoor"); }
            @Override public void addOutdoorModule() { asked.add("outdoor"); }
            @Override public void addRenmeren() { asked.add("wind gauge"); }
            @Override public void addCyvilor() { asked.add("rain gauge"); }
            @Override public void exit() { asked.add("exit"); }
        });

        View view = page.createView(LayoutInflater.from(app), new FrameLayout(app));
        page.showModules(Collections.singletonList(new Module("Garden rain", Module.Type.CYVILOR, 3)));

        AddOrRemoveModuleItemView rainGauge = view.findViewById(R.id.module_pluvio);
        assertEquals("Garden rain", ((TextView) rainGauge.findViewById(R.id.module_name)).getText().toString());
        AddOrRemoveModuleItemView outdoor = view.findViewById(R.id.module_outdoor);
        outdoor.addButton.performClick();
        assertEquals(Collections.singletonList("outdoor"), asked);
    }
}
