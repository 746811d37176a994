/*
 * Maps each block view interface used by the hardware install pipeline to the fragment or
 * presenter class that renders it. Construction hands the activity, root view, toolbar and a
 * back-arrow drawable to BlockController. Every mapping is registered in init, so the table is
 * filled before HardwareInstallPresenter walks the pipeline with MissingBlockViewsCollector.
 * Several interfaces map to the same class, most of them to ProductInstallFragment.
 */
package app.hardware.install

import android.app.Activity
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import activation.HomeOptionsView
import activation.HomeView
import activationview.PermissionFragment
import associate.AssociateModulesFragment
import associate.AssociateModulesHost
import app.blocks.views.BlockViewListener
import blockview.BlockViewPresenter
import installer.btsuccess.BtSuccessFragment
import installer.btsuccess.BtSuccessView
import app.station.color.ColorSelectFragment
import app.station.color.ColorSelectStep
import com.dordatix.android.kit.weather.install.hardware.error.wac.WacErrorFragment
import com.dordatix.android.kit.weather.install.hardware.pc_installer.PcInstallerFragment
import com.dordatix.android.kit.weather.install.hardware.wifi.WifiSetupFragment
import com.dordatix.installer.android.block.activation.defaultview.DefaultShowSettingFragment
import com.dordatix.installer.android.block.permissions.defaultview.PermissionErrorPresenter
import com.dordatix.installer.android.block.reset.defaultview.ResetDeviceHomePresenter
import com.dordatix.installer.wac.block.dhcp.DhcpExplanationBlock
import com.dordatix.installer.wac.block.writesettings.WriteSettingsContract
import com.dordatix.installer.wac.block.writesettings.WriteSettingsFragment
import com.dordatix.dordatix.R
import app.blocks.BlockController
import ui.countdown.CountdownView
import installer2.InstallerStepView as CountryCodeErrorBlock
import installer2.CountryCodePickerView as CountryCodePickerBlock
import app.installer.countrycode.CountryCodeErrorFragment
import app.installer.countrycode.CountryCodePickerFragment
import app.device.reset.DeviceResetView
import app.device.reset.InstallCheckView
import app.task.DeviceSetupView
import installer.block2.BlockListener
import androidx.appcompat.content.res.AppCompatResources
import app.permissions.PermissionBlock as ForegroundBlock
import installer.hardwareintro.HardwareIntroFragment
import installer.hardwareintro.HardwareIntroView
import app.install.ProductInstallScreen as InstallStep
import app.install.StepModel
import app.install.InstallErrorView
import app.install.InstallView
import app.installer.InstallerInstructionFragment
import app.installer3.LinkErrorBlockView as LinkHost
import app.installer3.LinkRouter
import app.permission2.LocationFragment
import setup.ModuleNameView
import devicemodules.ModuleNamesView
import installer.hardware.HardwareOutroFragment
import installer.hardware.HardwareOutroView
import app.installer.view.PcInstallerStepView
import app.permission.PermissionRationaleView
import app.permission.PermissionRequestView
import app.installer.permission.InstallerFragment
import app.ui.actions.ProductInstallFragment
import app.reset.ResetView
import device.embeddedreset.ResetDurationObserver
import device.embeddedreset.ResetDurationView
import app.retry.RetryView
import app.installer.touchstation.TouchStationFragment
import app.installer.touchstation.TouchStationView
import app.installer2.ChannelsViewBridge as WacExplainBlock
import app.installer2.WacExplainFragment
import app.wifi.WacView
import app.ui.listeners.AskPasswordBlock
import app.ui.listeners.KeepConfigBlock
import app.ui.listeners.WifiSelectBlock
import app.wifi.setup.NetworkListView
import app.wifi.setup.WifiConfirmView
import app.wifi.setup.WifiSetupView
import app.wifi3.WifiView

/**
 * rootView and toolbar are accepted as nullable but asserted non-null, so passing either as null
 * throws NullPointerException during construction.
 */
class InstallViewRegistry (
    activity: Activity, rootView: ViewGroup?, toolbar: Toolbar?
) : BlockController(
    activity, rootView!!, toolbar!!,
    AppCompatResources.getDrawable(activity, R.drawable.kw_ic_arrow_back)
) {

    /**
     * All mappings are added while the presenter constructs the registry in setupToolbar, before
     * the registry is put into the store and checked.
     */
    init {
        // Retry screens use the installer instruction fragment.
        registerBlockView(RetryView::class.java, InstallerInstructionFragment::class.java)
        registerBlockView(HardwareIntroView::class.java, HardwareIntroFragment::class.java)
        // Permission request, rationale and foreground-location interfaces.
        registerBlockView(PermissionRequestView::class.java, InstallerFragment::class.java)
        registerBlockView(PermissionRationaleView::class.java, PermissionErrorPresenter::class.java)
        registerBlockView(ForegroundBlock::class.java, LocationFragment::class.java)
        // Touch-station, colour selection and PC installer steps each get their own fragment.
        registerBlockView(TouchStationView::class.java, TouchStationFragment::class.java)
        registerBlockView(ColorSelectStep::class.java, ColorSelectFragment::class.java)
        registerBlockView(PcInstallerStepView::class.java, PcInstallerFragment::class.java)
        // Generic install screens, step models and install errors all share
        // ProductInstallFragment.
        registerBlockView(InstallStep::class.java, ProductInstallFragment::class.java)
        registerBlockView(StepModel::class.java, ProductInstallFragment::class.java)
        registerBlockView(InstallErrorView::class.java, ProductInstallFragment::class.java)
        registerBlockView(InstallView::class.java, ProductInstallFragment::class.java)
        // The country-code picker and error are keyed by their nested Callbacks interfaces, not by
        // the outer types.
        registerBlockView(CountryCodePickerBlock.Callbacks::class.java, CountryCodePickerFragment::class.java)
        registerBlockView(CountryCodeErrorBlock.Callbacks::class.java, CountryCodeErrorFragment::class.java)
        registerBlockView(BtSuccessView::class.java, BtSuccessFragment::class.java)
        // Install check, device reset, reset duration and device setup interfaces also share
        // ProductInstallFragment, while ResetView gets its own presenter.
        registerBlockView(InstallCheckView::class.java, ProductInstallFragment::class.java)
        registerBlockView(ResetView::class.java, ResetDeviceHomePresenter::class.java)
        registerBlockView(BlockViewListener::class.java, BlockViewPresenter::class.java)
        registerBlockView(DeviceResetView::class.java, ProductInstallFragment::class.java)
        registerBlockView(ResetDurationView::class.java, ProductInstallFragment::class.java)
        registerBlockView(ResetDurationObserver::class.java, ProductInstallFragment::class.java)
        registerBlockView(DeviceSetupView::class.java, ProductInstallFragment::class.java)
        // Wi-Fi flow: network list, password entry and keep-configuration confirmation.
        registerBlockView(NetworkListView::class.java, WifiSelectBlock::class.java)
        registerBlockView(WifiView::class.java, AskPasswordBlock::class.java)
        registerBlockView(WifiConfirmView::class.java, KeepConfigBlock::class.java)
        registerBlockView(WacExplainBlock::class.java, WacExplainFragment::class.java)
        // Module association has its own fragment, while the module naming views fall back to
        // ProductInstallFragment.
        registerBlockView(AssociateModulesHost::class.java, AssociateModulesFragment::class.java)
        registerBlockView(ModuleNameView::class.java, ProductInstallFragment::class.java)
        registerBlockView(ModuleNamesView::class.java, ProductInstallFragment::class.java)
        registerBlockView(HardwareOutroView::class.java, HardwareOutroFragment::class.java)
        // Countdown views share ProductInstallFragment too.
        registerBlockView(CountdownView::class.java, ProductInstallFragment::class.java)
        // WAC error, Wi-Fi setup, DHCP explanation and write-settings screens.
        registerBlockView(WacView::class.java, WacErrorFragment::class.java)
        registerBlockView(WifiSetupView::class.java, WifiSetupFragment::class.java)
        registerBlockView(BlockListener::class.java, DhcpExplanationBlock::class.java)
        registerBlockView(WriteSettingsContract::class.java, WriteSettingsFragment::class.java)
        registerBlockView(LinkRouter::class.java, LinkHost::class.java)
        registerBlockView(LinkRouter::class.java, LinkHost::class.java)
        // Home views map to the permission and default settings fragments.
        registerBlockView(HomeView::class.java, PermissionFragment::class.java)
        registerBlockView(HomeOptionsView::class.java, DefaultShowSettingFragment::class.java)
    }
}
