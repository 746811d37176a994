/*
 * Install step for the hardware introduction: when it runs, it hands itself to its view and
 * finishes once the view reports that next was clicked.
 */
package com.dordatix.android.kit.weather.install.hardware._1_introduction;

import com.dordatix.installer.base.blocks.InteractorBlock;

public class HardwareIntroduction extends InteractorBlock<HardwareIntroductionContract.View> implements HardwareIntroductionContract.Interactor {

    @Override
    public final Class<HardwareIntroductionContract.View> getViewClass() {
        return HardwareIntroductionContract.View.class;
    }

    @Override
    public final void execute() {
        super.execute();
        // Without this call the view's next button has no interactor, and its click does nothing.
        view.setInteractor(this);
    }

    @Override
    public final void onNextClicked() {
        // Ends the block, so the workflow moves on to the step that follows.
        finish();
    }

}
