/*
 * Gives its view an interactor that maps back() to the block's onBack, then calls finish() in the
 * same execute call, without waiting on any view event.
 */
package com.dordatix.android.kit.weather.install.software.loading;

import com.dordatix.installer.base.blocks.InteractorBlock;

public class ShowLoading extends InteractorBlock<ShowLoadingContract.View> {

    private ShowLoadingContract.Interactor interactor;

    public ShowLoading() {
        interactor = this::goBack;
    }

    private void goBack() {
        ShowLoading.this.onBack();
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
