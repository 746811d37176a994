/*
 * Shows the loading screen and ends the block at once. execute() gives the view an interactor
 * whose back() calls the inherited onBack, then calls finish() without waiting on the view.
 */
package com.dordatix.android.kit.weather.install.addproduct.loading;

import com.dordatix.installer.base.blocks.InteractorBlock;

public class ShowLoading extends InteractorBlock<ShowLoadingContract.View> {
    private ShowLoadingContract.Interactor interactor;

    public ShowLoading() {
        interactor = this::onBack;
    }

    @Override
    public Class<ShowLoadingContract.View> getViewClass() {
        return ShowLoadingContract.View.class;
    }

    @Override
    public void execute() {
        super.execute();
        view.setInteractor(interactor);

        finish();
    }
}
