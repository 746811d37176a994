/*
 * A workflow block that shows an invitation and lets the user accept or decline it. Accepting
 * finishes the block and declining goes back.
 */
package com.dordatix.installer.android.block.invitation;

import com.dordatix.installer.base.blocks.InteractorBlock;

public class RequestInvitation extends InteractorBlock<RequestInvitationContract.Presenter> implements RequestInvitationContract.Interactor {


    //region Abstract implementation

    @Override
    public final Class<RequestInvitationContract.Presenter> getViewClass() {
        return RequestInvitationContract.Presenter.class;
    }
    //endregion

    //region presenter implementation of dependency

    @Override
    public final void onAccept() {
        finish();
    }

    @Override
    public final void onDecline() {
        onBack();
    }

    //endregion

    //region Block Implementation

    @Override
    public final void execute() {
        // The block registers itself with the presenter after the base execute step, so the
        // presenter's accept and decline calls reach onAccept and onDecline.
        super.execute();

        view.setInteractor(this);
    }

    //endregion
}
