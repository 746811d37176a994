/*
 * Maps each block view contract that the add-product flow's blocks use to the controller class
 * that shows it, after handing the activity, root layout, toolbar and back-arrow icon to
 * ConductorManager. The public bindViewClass is overridden to throw, so the mapping is fixed once
 * construction ends, and new screens can only be added as super calls in the constructor.
 * AddProductInteractorImpl builds a new instance on each start() and passes it to the workflow and
 * to BlockViewCheckVisitor.
 */
package com.dordatix.android.kit.weather.install.addproduct;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.dordatix.android.kit.weather.R;
import com.dordatix.android.kit.weather.install.addproduct._1_insertbattery.InsertBatteryContract;
import com.dordatix.android.kit.weather.install.addproduct._1_insertbattery.InsertBatteryController;
import com.dordatix.android.kit.weather.install.addproduct._2_approachmodule.ApproachModuleContract;
import com.dordatix.android.kit.weather.install.addproduct._2_approachmodule.ApproachModuleController;
import com.dordatix.android.kit.weather.install.addproduct._3_searchmodule.SearchModuleContract;
import com.dordatix.android.kit.weather.install.addproduct._3_searchmodule.SearchModuleController;
import com.dordatix.android.kit.weather.install.addproduct._4_installfailed.InstallModuleFailedContract;
import com.dordatix.android.kit.weather.install.addproduct._4_installfailed.InstallModuleFailedController;
import com.dordatix.android.kit.weather.install.addproduct._4_modulename.EnterModuleNameContract;
import com.dordatix.android.kit.weather.install.addproduct._4_modulename.EnterModuleNameController;
import com.dordatix.android.kit.weather.install.addproduct._4_modulnotfound.ModuleNotFoundContract;
import com.dordatix.android.kit.weather.install.addproduct._4_modulnotfound.ModuleNotFoundController;
import com.dordatix.android.kit.weather.install.addproduct.bluetoothsuccess.BluetoothSuccessContract;
import com.dordatix.android.kit.weather.install.addproduct.bluetoothsuccess.BluetoothSuccessController;
import com.dordatix.android.kit.weather.install.addproduct.error.DefaultModuleErrorScreenContract;
import com.dordatix.android.kit.weather.install.addproduct.error.DefaultModuleErrorScreenController;
import com.dordatix.android.kit.weather.install.addproduct.getmodulesfailed.GetModulesFailedContract;
import com.dordatix.android.kit.weather.install.addproduct.getmodulesfailed.GetModulesFailedController;
import com.dordatix.android.kit.weather.install.addproduct.loading.ShowLoadingContract;
import com.dordatix.android.kit.weather.install.addproduct.loading.ShowLoadingController;
import com.dordatix.android.kit.weather.install.addproduct.modulelist.AddOrRemoveModulesContract;
import com.dordatix.android.kit.weather.install.addproduct.modulelist.AddOrRemoveModulesController;
import com.dordatix.android.kit.weather.install.addproduct.removemodulefailed.RemoveModuleFailedContract;
import com.dordatix.android.kit.weather.install.addproduct.removemodulefailed.RemoveModuleFailedController;
import com.dordatix.android.kit.weather.install.hardware._1_introduction.HardwareIntroductionContract;
import com.dordatix.android.kit.weather.install.hardware._1_introduction.HardwareIntroductionController;
import com.dordatix.android.kit.weather.install.hardware._2_touchstation.TouchStationContract;
import com.dordatix.android.kit.weather.install.hardware._2_touchstation.TouchStationController;
import com.dordatix.android.kit.weather.install.hardware._3_bluetoothpairing.BluetoothPairingController;
import com.dordatix.android.kit.weather.install.hardware.error.DefaultErrorScreenContract;
import com.dordatix.android.kit.weather.install.hardware.error.DefaultErrorScreenController;
import com.dordatix.android.kit.weather.install.hardware.permissions.ExplainPermissionController;
import com.dordatix.android.kit.weather.install.hardware.permissions.PermissionErrorController;
import com.dordatix.android.kit.weather.install.hardware.reset.backend.DeviceBackendResetController;
import com.dordatix.android.kit.weather.install.hardware.reset.embedded.DeviceEmbeddedResetController;
import com.dordatix.android.kit.weather.install.hardware.reset.embedded.DeviceEmbeddedResetDurationController;
import com.dordatix.android.kit.weather.install.hardware.reset.installstatus.InstallStatusViewController;
import com.dordatix.android.kit.weather.install.hardware.reset.invitation.RequestInvitationController;
import com.dordatix.android.kit.weather.install.hardware.reset.shouldreset.ShouldResetDeviceHomeController;
import com.dordatix.installer.android.block.invitation.RequestInvitationContract;
import com.dordatix.installer.android.block.permissions.ExplainPermissionBlockView;
import com.dordatix.installer.android.block.permissions.ShowPermissionErrorBlockView;
import com.dordatix.installer.android.block.reset.ShouldResetDeviceHomeContract;
import com.dordatix.installer.android.block.show_text.ShowTextContract;
import com.dordatix.installer.android.block.show_text.defaultview.DefaultShowTextController;
import com.dordatix.installer.android.conductor.ConductorManager;
import com.dordatix.installer.base.ui.BlockView;
import com.dordatix.installer.block.product_install.ProductInstallBlockView;
import com.dordatix.installer.obveza.android.block.reset.DeviceEmbeddedResetContract;
import com.dordatix.installer.obveza.android.block.reset.DeviceEmbeddedResetDurationContract;
import com.dordatix.installer.request.android.block.reset.DeviceBackendResetContract;
import com.dordatix.installer.request.android.block.reset.GetInstallStatusContract;

/**
 * 只充当管理模块界面对应的controller的角色
 */
public class AddProductViewManager extends ConductorManager {

    /**
     * All bindings are registered here before the instance is handed out, so the view check in
     * AddProductInteractorImpl sees the complete set.
     */
    public AddProductViewManager(Activity activity, ViewGroup rootLayout, Toolbar toolbar) {
        // The drawable comes from this kit's resources and is resolved against the activity's
        // context.
        super(activity, rootLayout, toolbar,
                ContextCompat.getDrawable(activity, R.drawable.kw_ic_arrow_back));

        // Each call names super explicitly, because an unqualified bindViewClass would dispatch to
        // the override below and throw during construction.
        super.bindViewClass(ShowTextContract.Presenter.class, DefaultShowTextController.class);
        // The introduction, permission explanation, permission error and touch-station screens
        // come from the hardware install package, which also supplies the introduction and
        // touch-station workflows.
        super.bindViewClass(HardwareIntroductionContract.View.class, HardwareIntroductionController.class);
        super.bindViewClass(ExplainPermissionBlockView.class, ExplainPermissionController.class);
        super.bindViewClass(ShowPermissionErrorBlockView.class, PermissionErrorController.class);
        super.bindViewClass(TouchStationContract.View.class, TouchStationController.class);
        // ProductInstallBlockView is shown by BluetoothPairingController.
        super.bindViewClass(ProductInstallBlockView.class, BluetoothPairingController.class);
        // Success screen matching bluetoothSuccessFlow in the interactor.
        super.bindViewClass(BluetoothSuccessContract.View.class, BluetoothSuccessController.class);
        // Install status, reset decision, invitation request, backend reset and embedded reset
        // screens. Their contracts come from the installer android, request and Obveza libraries,
        // while the controllers live in the hardware reset package.
        super.bindViewClass(GetInstallStatusContract.View.class, InstallStatusViewController.class);
        super.bindViewClass(ShouldResetDeviceHomeContract.View.class, ShouldResetDeviceHomeController.class);
        super.bindViewClass(RequestInvitationContract.Presenter.class, RequestInvitationController.class);
        super.bindViewClass(DeviceBackendResetContract.View.class, DeviceBackendResetController.class);
        super.bindViewClass(DeviceEmbeddedResetContract.View.class, DeviceEmbeddedResetController.class);
        super.bindViewClass(DeviceEmbeddedResetDurationContract.View.class, DeviceEmbeddedResetDurationController.class);
        // Loading, module fetch failure and add-or-remove list screens, from the same packages as
        // the ShowLoading, GetModulesFailed and AddOrRemoveModules blocks in the interactor's
        // module loop.
        super.bindViewClass(ShowLoadingContract.View.class, ShowLoadingController.class);
        super.bindViewClass(GetModulesFailedContract.View.class, GetModulesFailedController.class);
        super.bindViewClass(AddOrRemoveModulesContract.View.class, AddOrRemoveModulesController.class);
        // Screens from the numbered addproduct packages _1_ to _4_, bound in package order; three
        // of these packages share the _4_ prefix.
        super.bindViewClass(InsertBatteryContract.View.class, InsertBatteryController.class);
        super.bindViewClass(ApproachModuleContract.View.class, ApproachModuleController.class);
        super.bindViewClass(SearchModuleContract.View.class, SearchModuleController.class);
        super.bindViewClass(EnterModuleNameContract.View.class, EnterModuleNameController.class);
        super.bindViewClass(InstallModuleFailedContract.View.class, InstallModuleFailedController.class);
        super.bindViewClass(ModuleNotFoundContract.View.class, ModuleNotFoundController.class);
        // From the same package as the RemoveModuleFailed block that both catch handlers of the
        // remove case run.
        super.bindViewClass(RemoveModuleFailedContract.View.class, RemoveModuleFailedController.class);
        // Two default error screens: one from the hardware package and one from the addproduct
        // package.
        super.bindViewClass(DefaultErrorScreenContract.View.class, DefaultErrorScreenController.class);
        super.bindViewClass(DefaultModuleErrorScreenContract.View.class, DefaultModuleErrorScreenController.class);
    }

    /**
     * Any call after construction throws IllegalStateException, so no binding can be added or
     * replaced at run time; register new screens as super calls in the constructor instead.
     */
    @Override
    public final <T extends BlockView, U extends T> void bindViewClass(Class<T> contract, Class<U> type) {
        throw new IllegalStateException("Block view registered internally check SoftwareInstallViewManager constructor.");
    }
}
