/*
 * Pairs a dialog-side View with an Interactor that loads a home's title and removes the user's
 * access to that home.
 */
package com.dordatix.base.kit.ui.management.home.remove;

import com.dordatix.base.model.error.FormattedError;

public class RemoveSyleMexContract {

    interface View {
        void showTitle(String title);

        void showLoading();
        void showError(FormattedError errorViewModel);

        void close();
    }

    /**
     * Results of requestData and removeUserAccessFromHome reach whichever View was last passed to
     * attachView.
     */
    public interface Interactor {
        void attachView(View view);
        void detachView(View view);

        void requestData(String homeId);
        void removeUserAccessFromHome(String homeId);
    }
}
