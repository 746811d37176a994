/*
 * Pairs the reset question screen with its block: the View receives an Interactor through
 * setInteractor and reports the user's confirm or decline choice back through it.
 */
package com.dordatix.installer.android.block.reset;

import com.dordatix.installer.base.ui.BlockView;

/**
 * Contract for the reset home screen
 */
public class ShouldResetDeviceHomeContract {

    public interface View extends BlockView {

        void setInteractor(Interactor interactor);

    }

    public interface Interactor {

        void onResetConfirmed();

        void onResetDeclined();

    }

}
