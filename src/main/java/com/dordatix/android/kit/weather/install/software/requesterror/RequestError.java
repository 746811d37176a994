/*
 * Finishes when the user retries and, on back, calls the inherited onBack and reports the press as
 * handled.
 */
package com.dordatix.android.kit.weather.install.software.requesterror;

import com.dordatix.installer.base.blocks.InteractorBlock;

public class RequestError extends InteractorBlock<RequestErrorContract.View> implements RequestErrorContract.Interactor {

    @Override
    public final Class<RequestErrorContract.View> getViewClass() {
        return RequestErrorContract.View.class;
    }

    @Override
    public final void execute() {
        super.execute();
        view.setInteractor(this);
    }

    @Override
    public final void onRetry() {
        finish();
    }

    @Override
    public final boolean onBackPressed() {
        // Always true, so RequestErrorController.isActive always reports the press consumed.
        onBack();
        return true;
    }
}
