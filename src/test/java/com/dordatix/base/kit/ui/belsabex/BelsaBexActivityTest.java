package com.dordatix.base.kit.ui.belsabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.belsabex.BelsaBexActivityComponent;
import app.belsabex.BelsaBexController;
import app.draberio.BelsaBexEntry;
import app.draberio.BelsaBexManager;
import app.draberio.EntryStatus;
import app.events2.ConfirmAction;
import app.module.intents.ModuleIntentFactory;
import app.provider.ComponentProvider;
import app.testing.TestHiltApplication;
import app.util2.MeasureHolderHelper;

import com.dordatix.dordatix.R;

import java.util.Arrays;
import java.util.LinkedHashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import storage.MemoryStorage;
import storage.PreferenceStorage;
import storage.SecureStorage;

/**
 * P5.8 install assistant screen: for the selected home it lists the steps still to do (the one the
 * user cannot skip, a header, the optional one); confirming "ignore" drops the optional step, keeps
 * it dismissed for that home, and the list then shows only the required step.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestHiltApplication.class)
public class BelsaBexActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final PreferenceStorage preferences = new PreferenceStorage(app);

    private static BelsaBexEntry entry(String id, int priority, boolean dismissible) {
        return new BelsaBexEntry(id, R.string.KUI__INSTALL_ASSISTANT_CONGRATS, R.string.KUI__INSTALL_ASSISTANT_CONGRATS_TEXT,
                R.drawable.nui_illu_full_large_general_congratulations, homeId -> EntryStatus.UNFULFILLED,
                homeId -> new Intent("open." + id), priority, dismissible);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void ignoringDropsTheOptionalStepForTheHome() {
        ComponentProvider storage = new ComponentProvider() {
            @Override public SecureStorage getFirstComponent() { return null; }
            @Override public MemoryStorage getSecondComponent() { return null; }
            @Override public PreferenceStorage getThirdComponent() { return preferences; }
        };
        BelsaBexManager manager = new BelsaBexManager(app, storage, new ModuleIntentFactory(app),
                new LinkedHashSet<>(Arrays.asList(entry("wifi", 1, true), entry("place", 2, false))));
        ConfirmAction selectedHome = new ConfirmAction();
        selectedHome.setCurrentModel("home-1");
        BelsaBexController controller = new BelsaBexController(manager, selectedHome, new ModuleIntentFactory(app));
        TestHiltApplication.injectWith(BelsaBexActivityComponent.class,
                (BelsaBexActivity screen) -> screen.interactor = controller);

        BelsaBexActivity screen = Robolectric.buildActivity(BelsaBexActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The step that cannot be skipped, the optional section's header, the optional step.
        assertEquals(3, screen.adapter.getItemCount());
        assertEquals(View.VISIBLE, screen.recyclerViewGroup.getVisibility());

        screen.adapter.listener.onIgnoreClicked();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View confirm = find(dialog.getWindow().getDecorView(), app.getString(R.string.KUI__INSTALL_ASSISTANT_CONFIRM));
        assertNotNull(confirm);
        confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("wifi", MeasureHolderHelper.getHomeValue(preferences, "home-1", "DISMISSED_INSTALL_ASSISTANT_ENTRY"));
        assertEquals(1, screen.adapter.getItemCount());
    }
}
