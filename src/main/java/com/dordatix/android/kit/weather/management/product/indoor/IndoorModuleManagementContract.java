/*
 * Declares an empty View type and an Interactor that starts, stops, and attaches or detaches one
 * View.
 */
package com.dordatix.android.kit.weather.management.product.indoor;

public interface IndoorModuleManagementContract {
    interface View {

    }

    interface Interactor {

        void start();

        void stop();

        void attachView(View view);

        void detachView(View view);
    }
}
