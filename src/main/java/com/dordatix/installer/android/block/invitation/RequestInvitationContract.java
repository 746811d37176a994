/*
 * Pairs the invitation view with the block that handles the user's accept or decline choice.
 */
package com.dordatix.installer.android.block.invitation;

import com.dordatix.installer.base.ui.BlockView;

public interface RequestInvitationContract {
    interface Presenter extends BlockView {
        void setInteractor(Interactor listener);
    }

    interface Interactor {
        void onAccept();
        void onDecline();
    }
}
