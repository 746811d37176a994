/*
 * Contract between the hardware installation screen and its interactor. The interactor takes
 * lifecycle, visibility and permission callbacks, starts with the activity, root container and
 * toolbar, and reports back through the view's success, error and finished calls.
 */
package com.dordatix.android.kit.weather.install.hardware;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public interface HardwareInstallContract {
    interface View {
        void showSuccess(String stationMacAddress);
        void showError();
        void showInstallFinished();
    }

    interface Interactor {
        void onResume();

        void onVisibilityChanged(boolean isVisible);

        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

        void start(AppCompatActivity activity, ViewGroup container, Toolbar toolbar);

        void attachView(HardwareInstallContract.View view);

        void stop();

        void detachView(HardwareInstallContract.View view);

        void finish(boolean shouldLogout);
    }
}
