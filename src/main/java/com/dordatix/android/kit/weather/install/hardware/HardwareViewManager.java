/*
 * Maps each block view type the installer workflows ask for to the controller class that renders
 * it on the Conductor-based screen host. The activity, container, toolbar and back-arrow drawable
 * are handed to ConductorManager. All bindings are registered once in the constructor through the
 * superclass, and the public binding method on this class refuses any later registration, so the
 * set of screens is fixed when the manager is created.
 */
package com.dordatix.android.kit.weather.install.hardware;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.dordatix.android.kit.weather.R;
import com.dordatix.android.kit.weather.install.hardware._1_introduction.HardwareIntroductionContract;
import com.dordatix.android.kit.weather.install.hardware._1_introduction.HardwareIntroductionController;
import com.dordatix.android.kit.weather.install.hardware._2_touchstation.TouchStationContract;
import com.dordatix.android.kit.weather.install.hardware._2_touchstation.TouchStationController;
import com.dordatix.android.kit.weather.install.hardware._3_bluetoothpairing.BluetoothPairingController;
import com.dordatix.android.kit.weather.install.hardware._4_bluetoothsuccess.BluetoothSuccessContract;
import com.dordatix.android.kit.weather.install.hardware._4_bluetoothsuccess.BluetoothSuccessController;
import com.dordatix.android.kit.weather.install.hardware._5_selectwifi.AskKeepWifiConfigController;
import com.dordatix.android.kit.weather.install.hardware._5_selectwifi.AskPasswordController;
import com.dordatix.android.kit.weather.install.hardware._5_selectwifi.SelectWifiController;
import com.dordatix.android.kit.weather.install.hardware._6_installsuccess.InstallSuccessContract;
import com.dordatix.android.kit.weather.install.hardware._6_installsuccess.InstallSuccessController;
import com.dordatix.android.kit.weather.install.hardware.associatemodules.AssociateModulesContract;
import com.dordatix.android.kit.weather.install.hardware.associatemodules.AssociateModulesController;
import com.dordatix.android.kit.weather.install.hardware.error.DefaultErrorScreenContract;
import com.dordatix.android.kit.weather.install.hardware.error.DefaultErrorScreenController;
import com.dordatix.android.kit.weather.install.hardware.loading.ShowLoadingContract;
import com.dordatix.android.kit.weather.install.hardware.loading.ShowLoadingController;
import com.dordatix.android.kit.weather.install.hardware.permissions.ExplainPermissionController;
import com.dordatix.android.kit.weather.install.hardware.permissions.PermissionErrorController;
import com.dordatix.android.kit.weather.install.hardware.reset.backend.DeviceBackendResetController;
import com.dordatix.android.kit.weather.install.hardware.reset.embedded.DeviceEmbeddedResetController;
import com.dordatix.android.kit.weather.install.hardware.reset.embedded.DeviceEmbeddedResetDurationController;
import com.dordatix.android.kit.weather.install.hardware.reset.installstatus.InstallStatusViewController;
import com.dordatix.android.kit.weather.install.hardware.reset.invitation.RequestInvitationController;
import com.dordatix.android.kit.weather.install.hardware.reset.shouldreset.ShouldResetDeviceHomeController;
import com.dordatix.android.kit.weather.install.hardware.stationname.EnterStationNameContract;
import com.dordatix.android.kit.weather.install.hardware.stationname.EnterStationNameController;
import com.dordatix.installer.android.block.invitation.RequestInvitationContract;
import com.dordatix.installer.android.block.location.EnableLocationServiceBlockView;
import com.dordatix.installer.android.block.location.defaultview.DefaultEnableLocationServiceController;
import com.dordatix.installer.android.block.permissions.ExplainPermissionBlockView;
import com.dordatix.installer.android.block.permissions.ShowPermissionErrorBlockView;
import com.dordatix.installer.android.block.reset.ShouldResetDeviceHomeContract;
import com.dordatix.installer.android.block.show_text.ShowTextContract;
import com.dordatix.installer.android.block.show_text.defaultview.DefaultShowTextController;
import com.dordatix.installer.android.block.wifi.AskKeepExistingNetworkConfigurationContract;
import com.dordatix.installer.android.block.wifi.WifiBlockView;
import com.dordatix.installer.android.block.wifipassword.AskWifiPasswordBlockView;
import com.dordatix.installer.android.conductor.ConductorManager;
import com.dordatix.installer.base.ui.BlockView;
import com.dordatix.installer.block.product_install.ProductInstallBlockView;
import com.dordatix.installer.obveza.android.block.reset.DeviceEmbeddedResetContract;
import com.dordatix.installer.obveza.android.block.reset.DeviceEmbeddedResetDurationContract;
import com.dordatix.installer.request.android.block.reset.DeviceBackendResetContract;
import com.dordatix.installer.request.android.block.reset.GetInstallStatusContract;

public class HardwareViewManager extends ConductorManager {

    /**
     * Every screen shown through this manager uses the kit's back-arrow drawable for the toolbar
     * navigation icon.
     */
    public HardwareViewManager(Activity activity, ViewGroup container, Toolbar toolbar) {
        super(activity, container, toolbar, ContextCompat.getDrawable(activity, R.drawable.kw_ic_arrow_back));
        // These calls go through super, which runs ConductorManager's implementation directly. A
        // plain bindViewClass call here would dispatch to the override below and throw. Each of
        // the 22 view types is bound to exactly one controller.
        super.bindViewClass(ShowTextContract.Presenter.class, DefaultShowTextController.class);
        // Each of these first screens, from the introduction to the touch screen, gets a
        // controller from this kit rather than a library default.
        super.bindViewClass(HardwareIntroductionContract.View.class, HardwareIntroductionController.class);
        super.bindViewClass(ExplainPermissionBlockView.class, ExplainPermissionController.class);
        super.bindViewClass(ShowPermissionErrorBlockView.class, PermissionErrorController.class);
        super.bindViewClass(TouchStationContract.View.class, TouchStationController.class);
        // The generic product-install block view is rendered by the Bluetooth pairing screen, so
        // any block asking for that view type shows pairing progress.
        super.bindViewClass(ProductInstallBlockView.class, BluetoothPairingController.class);
        super.bindViewClass(BluetoothSuccessContract.View.class, BluetoothSuccessController.class);
        // These six bindings cover the installation-status, reset-or-invite and reset screens used
        // by the installation status and station reset workflows.
        super.bindViewClass(GetInstallStatusContract.View.class, InstallStatusViewController.class);
        super.bindViewClass(ShouldResetDeviceHomeContract.View.class, ShouldResetDeviceHomeController.class);
        super.bindViewClass(RequestInvitationContract.Presenter.class, RequestInvitationController.class);
        super.bindViewClass(DeviceBackendResetContract.View.class, DeviceBackendResetController.class);
        super.bindViewClass(DeviceEmbeddedResetContract.View.class, DeviceEmbeddedResetController.class);
        super.bindViewClass(DeviceEmbeddedResetDurationContract.View.class, DeviceEmbeddedResetDurationController.class);
        // The Wi-Fi list view is shown with this kit's selection controller. The location service
        // prompt keeps the library's default controller.
        super.bindViewClass(WifiBlockView.class, SelectWifiController.class);
        super.bindViewClass(EnableLocationServiceBlockView.class, DefaultEnableLocationServiceController.class);
        super.bindViewClass(AskWifiPasswordBlockView.class, AskPasswordController.class);
        super.bindViewClass(AskKeepExistingNetworkConfigurationContract.View.class, AskKeepWifiConfigController.class);
        // ShowLoading blocks used in the keep-config and Wi-Fi password workflows need this
        // binding.
        super.bindViewClass(ShowLoadingContract.View.class, ShowLoadingController.class);
        // The install-success, module-association, station-name and default error screens are
        // bound as well, even though none of the workflows built in HardwareInstallWorkflowFactory
        // add these blocks directly.
        super.bindViewClass(InstallSuccessContract.View.class, InstallSuccessController.class);
        super.bindViewClass(AssociateModulesContract.View.class, AssociateModulesController.class);
        super.bindViewClass(EnterStationNameContract.View.class, EnterStationNameController.class);
        super.bindViewClass(DefaultErrorScreenContract.View.class, DefaultErrorScreenController.class);
    }

    // Views are only bound in the constructor above; further bindings are rejected.
    @Override
    public final <T extends BlockView, U extends T> void bindViewClass(Class<T> definitionClass, Class<U> controllerViewClass) {
        // The method is final and always throws, so neither subclasses nor outside callers can
        // change the bindings made in the constructor.
        throw new IllegalStateException("Block view registered internally check HardwareViewManager constructor.");
    }
}
