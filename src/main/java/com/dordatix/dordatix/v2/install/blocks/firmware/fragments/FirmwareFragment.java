/*
 * Drives a firmware update block through a chain of view units. onModelUpdate injects the
 * dependencies, sets this fragment as the interactor's presenter and opens a session. The
 * interactor then calls the listener methods, which switch the visible unit and start the next
 * step. A valid check shows the download unit and starts the download, a received file path shows
 * the send-to-device unit and installs that file, and onDownloadComplete shows the finished unit
 * and reports success. Progress callbacks move the bar of the matching unit, while errors, onReady
 * and an unavailable update end the block as completed or skipped.
 */
package com.dordatix.dordatix.v2.install.blocks.firmware.fragments;

import com.dordatix.base.request.error.RequestError;
import com.dordatix.libraries.base_gui.helpers.Alert;
import com.dordatix.libraries.base_gui.widgets.DordatixGenericActivity;
import com.dordatix.libraries.base_install_obveza.obveza.req_handlers.common.ObvezaReqFirmwareApi;
import com.dordatix.libraries.module_install.adapters.ModelBase;
import com.dordatix.libraries.module_install.base.InstallFragmentTypes;
import com.dordatix.libraries.module_install.v2.fragments.BlockFragmentBase;
import com.dordatix.libraries.module_install.v2.interactors.firmware.FirmwareInteractor;
import com.dordatix.libraries.module_install.v2.interactors.firmware.types.CheckFirmware_t;
import com.dordatix.libraries.module_install.v2.views.UnitModelBase;
import com.dordatix.libraries.module_install.v2.views.ViewContainerUnit;
import com.dordatix.library.utils.log.log.log;
import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.v2.components.WSComponentMgr;
import com.dordatix.dordatix.v2.components.WSInstallComponent;
import com.dordatix.dordatix.v2.install.blocks.firmware.views.FirmwareCheckUnit;
import com.dordatix.dordatix.v2.install.blocks.firmware.views.FirmwareDownloadUnit;
import com.dordatix.dordatix.v2.install.blocks.firmware.views.FirmwareSendToDeviceUnit;
import com.dordatix.dordatix.v2.install.blocks.firmware.views.FirmwareUpdateFinishedWaitForReconnect;

public class FirmwareFragment extends BlockFragmentBase implements FirmwareInteractor.FirmwareInteractorListener
{
    ObvezaReqFirmwareApi firmwareApi;
    FirmwareInteractor firmwareInteractor;

    /**
     * Injection has to come first, because firmwareInteractor is null until inject runs, and
     * presenter is assigned before openSession so it is already in place when the session starts.
     * Each model update injects again and takes whatever interactor the provider returns.
     */
    @Override public final void onModelUpdate(ModelBase inModel)
    {
        log.debug().print();
        ((WSInstallComponent) ((WSComponentMgr) WSApplication.getInstance().getComponentMgr()).getInstallScope()).inject(this);
        firmwareInteractor.presenter = this;
        log.debug().print();
        firmwareInteractor.openSession();
    }

    @Override public final void onUnitShown(ViewContainerUnit unit) {
    }

    @Override public final void onUnitModelChanged(ViewContainerUnit unit, UnitModelBase untModel) {
    }

    @Override public final void onUnitHidden(ViewContainerUnit unit) {
    }

    /**
     * Lists the check, download, send-to-device and finished units; the last three are the ones
     * this fragment switches to with showUnit.
     */
    @Override public final Class<ViewContainerUnit>[] getUnitClasses()
    {
        return new Class[]{
                FirmwareCheckUnit.class,
                FirmwareDownloadUnit.class,
                FirmwareSendToDeviceUnit.class,
                FirmwareUpdateFinishedWaitForReconnect.class
        };
    }

    @Override public final Integer getTypeId()
    {
        return InstallFragmentTypes.FRAGMENT_INSTALL_FIRMWARE_UPDATE.value;
    }

    @Override
    public final void onFirmwareChecked(final CheckFirmware_t chkFirmware) {
        log.debug().print();
        // An invalid check ends the block with OutModel(false) and shows no further unit; a valid
        // one shows the download unit and then passes the same check result to downloadFirmware.
        if(chkFirmware.isValid) {
            showUnit(FirmwareDownloadUnit.class);
            firmwareInteractor.downloadFirmware(chkFirmware);
        }
        else{
            notifyBlockListener(new OutModel(false));
        }
    }

    @Override
    public final void onFirmwareInstalled(final String filePathName) {
        log.debug().print();
        // The path received here is passed unchanged to installFirmware, after the send-to-device
        // unit is shown.
        showUnit(FirmwareSendToDeviceUnit.class);
        firmwareInteractor.installFirmware(filePathName);
    }

    /**
     * Unlike onVersionChanged, this updates the unit directly instead of posting through handler,
     * so it runs on whichever thread the interactor calls it from.
     */
    @Override
    public final void onDownloadProgress(int progress) {
        updateUnit(FirmwareDownloadUnit.class, new FirmwareDownloadUnit.UpdateModel(progress));
    }

    @Override
    public final void onVersionChanged(final Integer progress) {
        // The Integer named progress is passed unchanged into the send-to-device unit's model; the
        // update is posted through handler, so it runs later on the handler's thread rather than
        // inside this callback.
        log.debug().append("progress").append(progress).print();
        handler.post(new Runnable() {
            @Override
            public void run()
            {
                updateUnit(FirmwareSendToDeviceUnit.class, new FirmwareSendToDeviceUnit.UpdateModel(progress));
            }
        });
    }

    @Override
    public final void onDownloadComplete() {
        log.info().print();
        handler.post(new Runnable() {
            @Override
            public void run()
            {
                showUnit(FirmwareUpdateFinishedWaitForReconnect.class);
            }
        });
        // This runs immediately while the unit change above is only posted, so the listener can
        // receive OutModel(true) before the finished unit appears.
        notifyBlockListener(new OutModel(true));
    }

    @Override
    public final boolean onRequestError(RequestError requestError)
    {
        (new StringBuilder()).append("error:").append(requestError);
        // Any request error ends the block through notifyBlockCompleted, and false is returned
        // whatever the error is.
        notifyBlockCompleted();
        return false;
    }

    @Override
    public final void onReady() {
        // The cast requires the host activity to be a DordatixGenericActivity, or it throws
        // ClassCastException; notifyBlockSkipped is called as soon as show returns.
        Alert alert = new Alert((DordatixGenericActivity) getActivity());
        alert.message = getString(2131231422);
        alert.show();
        notifyBlockSkipped();
    }

    @Override
    public final void onUpdateUnavailable() {
        // The block is skipped without changing the visible unit.
        notifyBlockSkipped();
    }

    /**
     * Result handed to the block listener: success is false after an invalid firmware check and
     * true once onDownloadComplete runs.
     */
    public static class OutModel implements ModelBase {
        public final boolean success;
        public OutModel(boolean success) {
            this.success = success;
        }
    }
}
