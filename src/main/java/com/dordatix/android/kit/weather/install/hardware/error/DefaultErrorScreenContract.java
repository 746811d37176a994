/*
 * Defines both sides of the error screen: the block drives the view with an interactor, a message
 * and intents to start, and the view reports back, link and close actions.
 */
package com.dordatix.android.kit.weather.install.hardware.error;

import android.content.Intent;

import com.dordatix.installer.base.ui.BlockView;

public class DefaultErrorScreenContract {
    public interface View extends BlockView {
        void setInteractor(Interactor interactor);

        void setMessage(CharSequence message);

        void startIntent(Intent intent);
    }

    public interface Interactor {
        boolean onBack();

        void openUrl(String url);

        void close();
    }
}
