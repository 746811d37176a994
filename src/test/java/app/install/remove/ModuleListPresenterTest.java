package app.install.remove;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.install3.SetupKeys;
import app.location.ModuleInfo;
import app.workflow.Block;
import app.workflow.SequenceBlock;
import app.workflow2.WorkflowController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Add modules to a station: the add-product flow's module list shows the station's modules, and
 * the module the user picks to add runs that module's install branch (AddProductPresenter gives the
 * list one branch per choice).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class ModuleListPresenterTest {

    @Test
    public void thePickedModuleRunsItsInstallBranch() throws InterruptedException {
        List<ModuleInfo> modules = Collections.singletonList(
                new ModuleInfo("02:00:00:aa:bb:cc", ModuleInfo.ModuleType.EXTERIOR, 0));
        List<List<ModuleInfo>> shown = new java.util.concurrent.CopyOnWriteArrayList<>();
        RemoveListener[] listener = new RemoveListener[1];
        List<String> ran = new java.util.concurrent.CopyOnWriteArrayList<>();

        SequenceBlock flow = new SequenceBlock();
        flow.append(new Block() {
            {
                addInput(SetupKeys.moduleList);
            }

            @Override
            public void start() {
                setParameter(SetupKeys.moduleList, (Object) modules);
                done();
            }
        });
        ModuleListPresenter list = new ModuleListPresenter();
        // The module list page, which the flow's view registry shows in the app.
        list.view = new ModuleListView() {
            @Override public void setOnRemoveListener(RemoveController.Listener l) { listener[0] = l; }
            @Override public void showModules(List<ModuleInfo> m) { shown.add(m); }
            @Override public void onBackPressed() { }
            @Override public void onDismiss() { }
            @Override public void onRefresh() { }
            @Override public boolean isReady() { return false; }
        };
        for (ModuleListPresenter.Selection selection : ModuleListPresenter.Selection.values()) {
            list.addStep(selection, new Block() {
                @Override
                public void start() {
                    ran.add(selection.name());
                    done();
                }
            });
        }
        flow.append(list);
        flow.validate();

        // The flow runs on its own queue; the list is shown on the main thread.
        flow.startExecution(new WorkflowController());
        waitFor(() -> !shown.isEmpty());
        assertEquals(Collections.singletonList(modules), shown);

        listener[0].performAction(RemoveController.Action.INSTALL_RENMEREN);
        waitFor(() -> !ran.isEmpty());
        assertEquals(Collections.singletonList("INSTALL_RENMEREN"), ran);
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }
}
