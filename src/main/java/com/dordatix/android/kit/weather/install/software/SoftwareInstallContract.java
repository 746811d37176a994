/*
 * Declares the pair through which the software install screen talks to its logic: the activity
 * forwards lifecycle, focus, permission and back events to the Interactor, which reports the end
 * of the flow through View.onExit or View.onFinish.
 */
package com.dordatix.android.kit.weather.install.software;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public interface SoftwareInstallContract {

    interface View {

        void onExit();

        void onFinish();

    }

    interface Interactor {
        void attachView(View view);

        void detachView(View view);

        /**
         * In SoftwareInstallInteractorImpl, deviceId is stored as currentHomeId and
         * deviceDataEncode as deviceMacAddress.
         */
        void start(AppCompatActivity activity, ViewGroup viewGroup, Toolbar toolbar, String deviceId,
                   String deviceDataEncode, String stationName, String stationTown);

        void onActivityResume();

        void onWindowFocusChanged(boolean hasFocus);

        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

        void goBack();
    }
}
