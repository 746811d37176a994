/*
 * Builds the sub-workflows that SoftwareInstallInteractorImpl chains together. The builders are
 * static and return a new Workflow on each call. The only instance state is homeNotifier, which
 * the interactor reads directly for GetHomeOfDevice and EnsureValidHomeForDevice.
 */
package com.dordatix.android.kit.weather.install.software;

import com.dordatix.android.kit.weather.install.software.finish.SoftwareFinish;
import com.dordatix.android.kit.weather.install.software.introduction.SoftwareIntroduction;
import com.dordatix.android.kit.weather.install.software.requesterror.RequestError;
import com.dordatix.base.netflux.notifier.HomeNotifier;
import com.dordatix.workflow.Block;
import com.dordatix.workflow.Workflow;

public class SoftwareInstallWorkflowFactory {

    // region Attributes

    final HomeNotifier homeNotifier;

    // endregion

    public SoftwareInstallWorkflowFactory(HomeNotifier homeNotifier) {
        this.homeNotifier = homeNotifier;
    }

    // region Workflow

    public static  Workflow createIntroductionWorkflow() {
        return new Workflow()
                .addLabel("LABEL_INTRODUCTION")
                .addBlock(new SoftwareIntroduction());
    }

    static Workflow createRequestErrorWorkflow() {
        // Shows the error screen and then jumps to the home sub-workflow's label, so a failed
        // request loops back to reloading homes.
        return new Workflow()
                .addBlock(new RequestError().setTitle("LABEL_SELECT_HOME_WEATHER"))
                .addGoTo("LABEL_SELECT_HOME_WEATHER", false);
    }

    /**
     * Declared to return Block, which lets the interactor add it to a chain like any single block.
     */
    public static Block createFinishWorkflow() {
        return new Workflow()
                .addBlock(new SoftwareFinish());
    }

    // endregion
}
