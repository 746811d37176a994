/*
 * Shows the installed modules and turns each user choice into one of the Case values, from which
 * the switch block picks its next step. initialize() reads moduleList and gives the view an
 * interactor whose methods each call evaluate with a fixed case. It then posts showModules to the
 * UI thread. For a removal, the chosen module is stored in moduleIdToRemove before evaluating, so
 * that parameter is already set when SELECTED_MODULE_TO_REMOVE is taken.
 */
package com.dordatix.android.kit.weather.install.addproduct.modulelist;

import com.dordatix.installer.base.blocks.InteractorSwitchBlock;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.workflow.context.BlockContext;

import java.util.List;

public class AddOrRemoveModules extends InteractorSwitchBlock {

    /**
     * Outcomes this block can evaluate to; getCases hands all of them over in declaration order.
     */
    public enum Case {
        INSTALL_ADDITIONAL_MODULE,
        INSTALL_OUTDOOR_MODULE,
        INSTALL_RENMEREN,
        INSTALL_CYVILOR,
        SELECTED_MODULE_TO_REMOVE,
        EXIT
    }

    /**
     * Read from moduleList in initialize and passed to the view; this class never changes it.
     */
    private List<com.dordatix.installer.data.Module> modules;

    public AddOrRemoveModules() {
        addProvidedParameter(SharedParameters.moduleList);

        // Ties moduleIdToRemove to the removal case; removeModule fills it in before taking that
        // case.
        addCaseParameter(SharedParameters.moduleIdToRemove, Case.SELECTED_MODULE_TO_REMOVE);
    }

    @Override
    public Class<AddOrRemoveModulesContract.View> getViewClass() {
        return AddOrRemoveModulesContract.View.class;
    }

    @Override
    public void initialize(BlockContext blockContext) {
        super.initialize(blockContext);

        modules = getRequiredParameter(SharedParameters.moduleList);

        ((AddOrRemoveModulesContract.View) view).setInteractor(new AddOrRemoveModulesContract.Interactor() {
            @Override
            public void removeModule(final com.dordatix.installer.data.Module module) {
                // Stores the whole Module, and does so before evaluate so the next step can read
                // it.
                setParameter(SharedParameters.moduleIdToRemove, module);
                evaluate(Case.SELECTED_MODULE_TO_REMOVE);
            }

            @Override
            public void addAdditionalModule() {
                evaluate(Case.INSTALL_ADDITIONAL_MODULE);
            }

            @Override
            public void addOutdoorModule() {
                evaluate(Case.INSTALL_OUTDOOR_MODULE);
            }

            @Override
            public void addRenmeren() {
                evaluate(Case.INSTALL_RENMEREN);
            }

            @Override
            public void addCyvilor() {
                evaluate(Case.INSTALL_CYVILOR);
            }

            @Override
            public void exit() {
                evaluate(Case.EXIT);
            }
        });

        // showModules touches the view, so it is posted to the UI thread. The controller keeps the
        // list if its views are not built yet.
        viewManager.runOnUi(new Runnable() {
            @Override
            public void run() {
                ((AddOrRemoveModulesContract.View) view).showModules(modules);
            }
        });
    }

    @Override
    public Object[] getCases() {
        return Case.values();
    }
}
