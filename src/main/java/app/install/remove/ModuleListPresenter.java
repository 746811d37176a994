package app.install.remove;

import app.install3.SetupKeys;
import app.location.ModuleInfo;
import app.store.Key2;
import app.threading.MainThreadExecutorHolder;
import app.workflow.Block;
import app.workflow2.Context2;

import steps.StepBuilder;

import java.util.List;

/**
 * The module list of the add-product flow (the app.workflow twin of the kit's AddOrRemoveModules):
 * shows the station's modules (SetupKeys.moduleList, named by StationNameLoader before) on
 * ModuleListView and takes the case of the user's choice: a module to add (INSTALL_*), a module to
 * remove (SELECTED_*_TO_REMOVE, the module stored under SessionKeys.selectedModuleKey by the remove
 * dialog, RemoveClickListener), or the exit button (EXIT).
 */
public final class ModuleListPresenter extends StepBuilder {

    public enum Selection {
        INSTALL_ADDITIONAL_MODULE,
        INSTALL_OUTDOOR_MODULE,
        INSTALL_RENMEREN,
        INSTALL_CYVILOR,
        SELECTED_INDOOR_TO_REMOVE,
        SELECTED_OUTDOOR_TO_REMOVE,
        SELECTED_RENMEREN_TO_REMOVE,
        SELECTED_CYVILOR_TO_REMOVE,
        EXIT
    }

    /** The modules shown, read when the step starts. */
    public List<ModuleInfo> modules;

    public ModuleListPresenter() {
        addOutput(SetupKeys.moduleList);
        addInput(SetupKeys.moduleIdToRemove);
    }

    @Override
    public Class<?> getViewClass() {
        return ModuleListView.class;
    }

    @Override
    public Selection[] getCases() {
        return Selection.values();
    }

    /** The block run when the user's choice is selection (AddProductPresenter). */
    public void addStep(Selection selection, Block block) {
        addBranch(selection, block);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void startWith(Context2 context) {
        this.modules = (List<ModuleInfo>) getParameter(SetupKeys.moduleList);
        final ModuleListView list = (ModuleListView) this.view;
        list.setOnRemoveListener(new RemovalListenerImpl(this));
        final List<ModuleInfo> shown = this.modules;
        MainThreadExecutorHolder.mainThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                list.showModules(shown);
            }
        });
    }

    /** Stores a value for the blocks of the chosen case (the module to remove). */
    @SuppressWarnings("unchecked")
    public void putValue(Key2 key, Object value) {
        setParameter(key, value);
    }

    /** Ends the step with the user's choice. */
    public void moveTo(Selection selection) {
        evaluate(selection);
    }

    /** What the module list tells its step: a module to add, or the exit button. */
    public static final class RemovalListenerImpl implements RemoveController.Listener {
        public final ModuleListPresenter presenter;

        public RemovalListenerImpl(ModuleListPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void performAction(RemoveController.Action action) {
            switch (action) {
                case INSTALL_OUTDOOR_MODULE:
                    presenter.moveTo(Selection.INSTALL_OUTDOOR_MODULE);
                    break;
                case INSTALL_RENMEREN:
                    presenter.moveTo(Selection.INSTALL_RENMEREN);
                    break;
                case INSTALL_CYVILOR:
                    presenter.moveTo(Selection.INSTALL_CYVILOR);
                    break;
                default:
                    presenter.moveTo(Selection.INSTALL_ADDITIONAL_MODULE);
                    break;
            }
        }

        @Override
        public void onExit() {
            presenter.moveTo(Selection.EXIT);
        }
    }
}
