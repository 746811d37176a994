/*
 * Install step for the touch-station screen: when it runs, it hands itself to its view and
 * finishes once next is clicked.
 */
package com.dordatix.android.kit.weather.install.hardware._2_touchstation;

import com.dordatix.installer.base.blocks.InteractorBlock;

public class TouchStation extends InteractorBlock<TouchStationContract.View> implements TouchStationContract.Interactor {

    @Override
    public final Class<TouchStationContract.View> getViewClass() {
        return TouchStationContract.View.class;
    }

    @Override
    public final void execute() {
        super.execute();
        // Without this call the view's next button cannot reach this block.
        view.setInteractor(this);
    }

    @Override
    public final void onNextClicked() {
        // Ends the block, so the workflow goes on to its next step.
        finish();
    }

}
