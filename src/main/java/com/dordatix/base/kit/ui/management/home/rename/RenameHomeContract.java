/*
 * Pairs a View that shows a home's data, progress, errors and success with an Interactor that
 * loads the home and renames it.
 */
package com.dordatix.base.kit.ui.management.home.rename;

import com.dordatix.base.model.error.FormattedError;
import com.dordatix.base.model.home.Home;

import java.util.List;

public interface RenameHomeContract {

    interface View {
        void presentViewModel(Home home, List<Home> homes);

        void displayLoading();

        void displayError(FormattedError error);

        void displaySuccess();
    }

    interface Interactor {

        void attachView(View view);

        void detachView(View view);

        void requestData(String homeId);

        /**
         * Results come back through the attached View, not a return value.
         */
        void renameHome(String homeId, String name);

    }


}
