/*
 * Builds the kit's FormattedErrorManager over a module notifier holding one module and a base data
 * dispatcher whose handler for RemoveAsyncErrorFromModuleAction only records the action. An async
 * DEVICE_UNREACHABLE status error for that module is turned into a formatted error; its last
 * action must be the remove action, and once executed, the recorded removal must carry the
 * module's home id and module id. Module state and dispatched actions arrive through the main
 * looper, so the test idles it in bounded loops before each check.
 */
package com.dordatix.base.kit.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.dordatix.base.kit.core.KitModule;
import com.dordatix.base.kit.error.action.RemoveAsyncErrorErrorAction;
import com.dordatix.base.model.BaseData;
import com.dordatix.base.model.error.FormattedError;
import com.dordatix.base.model.error.FormattedErrorAction;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.syncerror.AutoValue_StatusError;
import com.dordatix.base.model.syncerror.EmbeddedError;
import com.dordatix.base.model.syncerror.StatusError;
import com.dordatix.base.model.syncerror.SyncErrorCode;
import com.dordatix.base.netflux.actions.parameters.RemoveAsyncErrorFromModuleAction;
import com.dordatix.base.netflux.dispatchers.BaseDataDispatcher;
import com.dordatix.base.netflux.notifier.ModuleKey;
import com.dordatix.base.netflux.notifier.ModuleNotifier;
import com.dordatix.base.netflux.notifier.SelectedHomeNotifier;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.SimpleDispatcher;
import com.google.common.collect.ImmutableMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Module errors of the kit screens: the default error of an async module status error carries a
 * "remove" action; executed through the kit's error manager it asks the base data to drop the error from
 * the module of its home. Fault mended: the kit-Module constructor of RemoveAsyncErrorErrorAction stored
 * the module name where the action reads the home id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoveAsyncErrorActionTest {

    @Test
    public void removeActionOfAnAsyncModuleErrorTargetsTheModuleOfItsHome() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ModuleKey key = new ModuleKey("home-1", "70:ee:50:00:00:02");
        // The module the error will name; its id and homeId match the key, so the error can be
        // tied to it.
        Module garden = Module.builder().id("70:ee:50:00:00:02").homeId("home-1").name("Garden").build();
        ModuleNotifier modules = new ModuleNotifier();
        // A dispatcher set on the notifier pushes the one-entry map into it; the loop below waits
        // until modules.get(key) returns it.
        new SimpleDispatcher<ImmutableMap<ModuleKey, Module>>(modules).setState(ImmutableMap.of(key, garden));

        // The base data dispatcher, with the module-error removal it receives recorded.
        List<RemoveAsyncErrorFromModuleAction> removals = new CopyOnWriteArrayList<>();
        BaseDataDispatcher baseData = new BaseDataDispatcher();
        // The handler returns the state unchanged, so the test sees the action and nothing else in
        // base data moves.
        baseData.addActionHandler(RemoveAsyncErrorFromModuleAction.class, (d, state, action, current) -> {
            removals.add(action);
            return new ActionResult<>(state);
        });
        baseData.setState(BaseData.builder().build());

        FormattedErrorManager manager = new KitModule().provideFormattedErrorFactory(context, modules,
                Collections.emptyList(), baseData, new SelectedHomeNotifier());
        // Polls up to 100 times, 10 ms apart, idling the main looper until the module reaches the
        // notifier.
        for (int i = 0; i < 100 && modules.get(key) == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }

        // The cast reaches the generated builder, where homeId and setIsAsync are set; an async
        // error is the case whose default error carries the remove action.
        StatusError async = ((AutoValue_StatusError.AutoValueStatusErrorBuilder) StatusError.builder()
                .id("70:ee:50:00:00:02").code(SyncErrorCode.DEVICE_UNREACHABLE)).homeId("home-1").setIsAsync(true).build();
        FormattedError error = manager.createErrors(new EmbeddedError(Collections.singletonList(async))).get(0);
        // The remove action is expected last in the list of actions.
        FormattedErrorAction remove = error.actions.get(error.actions.size() - 1);
        assertTrue(remove instanceof RemoveAsyncErrorErrorAction);

        // The loop below idles the looper until the handler has recorded the removal, or gives up
        // after about a second.
        manager.execute(remove);
        for (int i = 0; i < 100 && removals.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(1, removals.size());
        // The removal must name the home and the module as two separate values: home-1 and the
        // module's id.
        assertEquals("home-1", removals.get(0).getHomeId());
        assertEquals("70:ee:50:00:00:02", removals.get(0).getId());
    }
}
