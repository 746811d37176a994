/*
 * Declares how the error-screen block and its controller call each other. The block sets the
 * message, illustration and interactor on the view and may ask it to start an intent, and the view
 * reports return, back and link taps.
 */
package com.dordatix.android.kit.weather.install.addproduct.error;

import android.content.Intent;

import com.dordatix.installer.base.ui.BlockView;

public class DefaultModuleErrorScreenContract {

    public interface View extends BlockView {
        void setInteractor(Interactor interactor);

        void setMessage(CharSequence message);

        void startIntent(Intent intent);

        /**
         * Uses the product type numbering: 0 outdoor, 1 indoor, 2 renmeren, 3 rain gauge.
         */
        void setIllustrationIndex(int illustrationIndex);
    }

    public interface Interactor {
        void onReturn();

        /**
         * Returns whether the back press was handled; the controller returns this value from
         * isActive.
         */
        boolean onBack();

        void onLinkClick(String link);

    }
}
