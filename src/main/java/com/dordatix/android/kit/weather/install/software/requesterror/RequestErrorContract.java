/*
 * The view accepts an interactor that handles retry and says, through onBackPressed, whether back
 * was consumed.
 */
package com.dordatix.android.kit.weather.install.software.requesterror;

import com.dordatix.installer.base.ui.BlockView;

public class RequestErrorContract {

    public interface View extends BlockView {
        void setInteractor(Interactor interactor);
    }

    public interface Interactor {
        void onRetry();
        boolean onBackPressed();
    }
}
