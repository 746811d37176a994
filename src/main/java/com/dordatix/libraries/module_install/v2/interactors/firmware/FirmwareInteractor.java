/*
 * Abstract firmware update step. It checks whether the device needs new firmware, downloads it,
 * then installs it, and reports each stage, progress and errors to a presenter listener.
 */
package com.dordatix.libraries.module_install.v2.interactors.firmware;

import com.dordatix.base.request.error.RequestError;
import com.dordatix.libraries.module_install.install.interactors.helpers.SimpleInteractor;
import com.dordatix.libraries.module_install.install.interactors.helpers.SimplePresenter;
import com.dordatix.libraries.module_install.v2.interactors.firmware.types.CheckFirmware_t;

abstract public class FirmwareInteractor extends SimpleInteractor<FirmwareInteractor.FirmwareInteractorListener> {

    public abstract void openSession();

    public abstract void downloadFirmware(final CheckFirmware_t checkFirmware_t);

    public abstract void installFirmware(final String fileName);

    public interface FirmwareInteractorListener extends SimplePresenter {

        void onReady();

        void onFirmwareChecked(CheckFirmware_t checkFirmware_t);

        /**
         * In the implementation this carries the install progress value, sent only when it
         * changes.
         */
        void onVersionChanged(Integer version);

        void onFirmwareInstalled(String fileName);

        /**
         * The implementation returns this result as the device client's own onError result.
         */
        boolean onRequestError(RequestError requestError);

        void onDownloadProgress(int progress);

        void onDownloadComplete();

        void onUpdateUnavailable();
    }

}
