package com.dordatix.base.kit.ui.management.module.rename;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.home.model.HomeData;
import app.home.model.HomeDataValue;
import app.moduleui.ModuleRenamer;
import app.moduleui.RenameModuleInjector;
import app.moduleui.RenameView;
import app.testing.TestHiltApplication;

import java.util.ArrayList;
import java.util.List;

import net.sydalor.HomeNameSuggestion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * P7.7 rename a module: the rename screen, started with the home and module ids, loads the module, submits a
 * valid name once (the confirm button is busy until the rename ends, then the screen closes) and refuses a
 * name the naming rule rejects.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestHiltApplication.class) // WeatherApplication is not in the build yet
public class RenameModuleActivityTest {

    /** Records what the screen asks of its renamer, answering as the app's renamer does (busy while renaming). */
    private static final class Renamer implements ModuleRenamer {
        final List<String> calls = new ArrayList<>();
        RenameView view;

        @Override public void attachView(RenameView view) { this.view = view; }
        @Override public void detachView(RenameView view) { this.view = null; }
        @Override public void loadModule(String moduleId, String homeId) { calls.add("load " + moduleId + " " + homeId); }
        @Override public void renameModule(String name) {
            calls.add("rename " + name);
            view.setLoading(true);
        }
    }

    private final Renamer renamer = new Renamer();

    private RenameModuleActivity open(Intent intent) {
        TestHiltApplication.injectWith(RenameModuleInjector.class,
                activity -> ((RenameModuleActivity) activity).interactor = renamer);
        RenameModuleActivity screen = Robolectric.buildActivity(RenameModuleActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static Intent intent(String homeId, String moduleId) {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, RenameModuleActivity.class);
        intent.putExtra("arg_home_id", homeId);
        if (moduleId != null) {
            intent.putExtra("arg_module_id", moduleId);
        }
        return intent;
    }

    private static void submit(RenameModuleActivity screen, String name) {
        screen.renameSimpleName.getNameEditText().setText(name);
        screen.renameSimpleConfirm.button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadsTheModuleThenRenamesItOnceAndCloses() {
        RenameModuleActivity screen = open(intent("home-1", "70:ee:50:00:00:01"));
        assertEquals("load 70:ee:50:00:00:01 home-1", renamer.calls.get(0));
        // What the renamer's view.showModule hands the name field once the module is found.
        app.home.model2.Config empty = app.home.model2.Config.builder().build();
        HomeData home = new HomeDataValue("home-1", "Chalet", null, "", null, null, null, null, null, null, null, null,
                empty, empty, null, null);
        screen.renameSimpleName.setNamingParameters(new HomeNameSuggestion.Input(home, "70:ee:50:00:00:01"), "Jardin");

        submit(screen, "Jardin/Nord"); // a slash is not allowed in a name
        assertEquals(1, renamer.calls.size());

        submit(screen, "Terrasse");
        submit(screen, "Terrasse"); // busy: the second tap is dropped
        assertEquals("rename Terrasse", renamer.calls.get(1));
        assertEquals(2, renamer.calls.size());

        renamer.view.onRenameComplete();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aStartWithoutTheModuleIdFails() {
        assertThrows(IllegalArgumentException.class, () -> open(intent("home-1", null)));
    }
}
