/*
 * Workflow block that shows a loading screen. execute binds the view and hands it an interactor
 * whose back call routes to onBack, then finishes at once, so the block completes without waiting
 * on the user.
 */
package com.dordatix.android.kit.weather.install.hardware.loading;

import com.dordatix.installer.base.blocks.InteractorBlock;

public class ShowLoading extends InteractorBlock<ShowLoadingContract.View> {

    private ShowLoadingContract.Interactor interactor;

    public ShowLoading() {
        interactor = this::handleBack;
    }

    private void handleBack() {
        onBack();
    }

    @Override
    public final Class<ShowLoadingContract.View> getViewClass() {
        return ShowLoadingContract.View.class;
    }

    @Override
    public final void execute() {
        super.execute();
        view.setInteractor(interactor);
        finish();
    }
}
