/*
 * Runs a Bluetooth station install wizard as a pager of pages, each tagged with an
 * InstallFragmentTypes value that all navigation uses to name pages. getFragments builds the full
 * page list. Three hooks then route by type. canSkipFragment is the forward action, often showing
 * a processing page with a runnable that starts controller work. isFragmentEnabled mostly steps
 * back or closes the install. onFragmentChanged sets the toolbar, bottom bar and button text and
 * starts page tasks when a page appears. Controller work goes through the InstObvezaCtrlBase
 * singleton and install data through the InstallationStorage singleton, while the BlockListener
 * callbacks feed firmware-block results back into the same page flow.
 */
package com.dordatix.dordatix.main.install.pager;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.dordatix.base.request.GenericOkCancelListener;
import com.dordatix.base.tools.syntax.iswitch.CaseListener;
import com.dordatix.base.tools.syntax.iswitch.DefaultListener;
import com.dordatix.base.tools.syntax.iswitch.ISwitch;
import com.dordatix.interfaces.GenericListener;
import com.dordatix.libraries.base_gui.helpers.PermissionMgr;
import com.dordatix.libraries.base_install.install.bluetooth.DordatixBluetoothCtrl;
import com.dordatix.libraries.base_install.install.depricated.ModulesInfo;
import com.dordatix.libraries.module_install.adapters.ModelBase;
import com.dordatix.libraries.module_install.base.InstallFragmentTypes;
import com.dordatix.libraries.module_install.base.NAInstallFragmentGenericBase;
import com.dordatix.libraries.module_install.dagger.type.InstallConfiguration;
import com.dordatix.libraries.module_install.install.storage.InstallationStorage;
import com.dordatix.libraries.module_install.v2.fragments.BlockFragmentBase;
import com.dordatix.libraries.module_install.v2.interfaces.BlockListener;
import com.dordatix.library.utils.log.Log;
import com.dordatix.library.utils.log.log.log;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.WSInstallActivity;
import com.dordatix.dordatix.factory.WSBTInstallFragmentModuleTuto;
import com.dordatix.dordatix.factory.WSFragmentFactoryInstallerStation;
import com.dordatix.dordatix.main.install.fragments.BTInstallPairingFragment;
import com.dordatix.dordatix.main.install.logic.WSInstObvezaCtrl;
import com.dordatix.dordatix.main.install.logic.WSInstObvezaCtrl$7;
import com.dordatix.dordatix.main.install.modules_install.WSBTInstallFragmentModuleName;
import com.dordatix.dordatix.main.install.modules_install.WSBTInstallFragmentModulesList;
import com.dordatix.dordatix.main.install.views.helpers.WSInstInModel;
import com.dordatix.dordatix.nslibrary.NABaseApp;
import com.dordatix.dordatix.nslibrary.common.sequences.LogicCtrlBase;
import com.dordatix.dordatix.nslibrary.generic.install.DialogSnippets;
import com.dordatix.dordatix.nslibrary.generic.install.InstObvezaCtrlBase;
import com.dordatix.dordatix.nslibrary.generic.install.InstObvezaCtrlBase$27;
import com.dordatix.dordatix.nslibrary.generic.install.InstObvezaCtrlBase$28;
import com.dordatix.dordatix.nslibrary.generic.install.InstObvezaCtrlBase$38;
import com.dordatix.dordatix.nslibrary.generic.install.InstObvezaCtrlBase$8;
import com.dordatix.dordatix.nslibrary.generic.install.InstallActivityBase;
import com.dordatix.dordatix.nslibrary.generic.install.LocalisationSnippets;
import com.dordatix.dordatix.nslibrary.generic.install.ViewBTInstallPagerBase;
import com.dordatix.dordatix.v2.components.WSComponentMgr;
import com.dordatix.dordatix.v2.components.WSInstallComponent;
import com.dordatix.dordatix.v2.install.blocks.firmware.fragments.FirmwareFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Its only own state is the injected configuration. Page state lives in inherited members such as
 * viewPager, handler and isInstall, and in the controller and storage singletons, so several pager
 * instances would share that install data.
 */
public class WSViewBTInstallPager extends ViewBTInstallPagerBase implements BlockListener
{
	/**
	 * Each text getter here, instance or static, resolves a string resource through
	 * NABaseApp.getResString on every call and keeps nothing, so every call reads the resources as
	 * they are at that moment.
	 */
	@Override
	public final String getIapFailedMessage() { return NABaseApp.getResString(R.string.wsBTPip_iap_failed); }

	@Override
	public final String getErrorMessage() { return ""; }

	public static String retryScan() { return NABaseApp.getResString(R.string.wsBTPip_retry_scan); }
	public static String getWifiSubtitle() { return NABaseApp.getResString(R.string.wsBTPip_wifi_password); }
	/**
	 * Also serves as the no-Bluetooth page's toolbar text and as the entry page's title when
	 * isInstall is false.
	 */
	@Override
	public final String getDefaultText() { return NABaseApp.getResString(R.string.wsBTPip_default_text); }
	/**
	 * Title shared by most connection and processing pages in onFragmentChanged.
	 */
	public static String getDefaultTitle() { return NABaseApp.getResString(R.string.wsBTPip_connect_station); }
	public static String getWifiListTitle() { return NABaseApp.getResString(R.string.wsBTPip_choose_network); }
	public static String getStaticAddrTitle() { return NABaseApp.getResString(R.string.wsBTPip_static_addr); }
	public static String getConfigSuccessTitle() { return NABaseApp.getResString(R.string.wsBTPip_configuration_successful); }
	@Override
	public final String getTitle() { return NABaseApp.getResString(R.string.wsBTPip_installation); }
	public static String getProcessingAfterStationTitle() { return NABaseApp.getResString(R.string.wsBTPip_configuring); }
	public static String getStationNameTitle() { return NABaseApp.getResString(R.string.wsBTPip_name_station); }
	public static String getWifiListSubtitle() { return NABaseApp.getResString(R.string.wsBTPip_choose_network_desc); }
	/**
	 * Default toolbar text, set by the large majority of onFragmentChanged arms, including every
	 * module-tutorial arm.
	 */
	public static String getDefaultSubtitle() { return NABaseApp.getResString(R.string.wsBTPip_connect_station_text); }
	public static String getConfigSuccessSubtitle() { return NABaseApp.getResString(R.string.wsBTPip_configuration_successful_text_name); }
	/**
	 * Replaces the next button label on the pair-success page, but only when the install model is
	 * in eModuleMode.
	 */
	public static String getModuleSuccessText() { return NABaseApp.getResString(R.string.wsBTPip_install_module_completed); }
	/**
	 * Sent as the payload of task 103 to the remove-module processing page.
	 */
	public static String getRemoveModuleText() { return NABaseApp.getResString(R.string.wsBTPip_module_remove_desc); }

	/**
	 * Replaces the next button label when the modules-next page appears.
	 */
	public static String getModulesNextText() { return NABaseApp.getResString(R.string.wsBTPip_module_add_other); }
	public static String getDeviceMapTitle() { return NABaseApp.getResString(R.string.wsBTPip_map); }
	public static String getCompleteTitle() { return NABaseApp.getResString(R.string.wsBTPip_installation_complete); }

	/** The app's install pages (the generic step page, Wi-Fi list and password, static address, station name). */
	private static final WSFragmentFactoryInstallerStation FRAGMENT_FACTORY = new WSFragmentFactoryInstallerStation();

	/**
	 * Filled by the install-scope component's inject call in the constructor. Until then it holds
	 * null like any unset reference field.
	 */
	@Inject
	InstallConfiguration installConfiguration2;

	/**
	 * super must run first, as Java requires. The cast chain then requires the application's
	 * component manager to be a WSComponentMgr whose install scope is a WSInstallComponent. Any
	 * other type throws ClassCastException while the pager is being built.
	 */
	public WSViewBTInstallPager(InstallActivityBase installActivity)
	{
		super(installActivity);

		((WSInstallComponent) ((WSComponentMgr) WSApplication.getInstance().getComponentMgr()).getInstallScope()).inject(this);

		// Read only after inject has run, since before that the field is still null. The value is
		// then handed to the inherited installConfiguration field.
		final InstallConfiguration injectedConfiguration = installConfiguration2;
		log.debug().print();
		installConfiguration = injectedConfiguration;
	}

	/**
	 * Builds a fresh list with new fragment instances on every call and caches nothing. Generic
	 * pages all follow one pattern: create the page, fill a new Bundle with bottom text, layout,
	 * drawable and spinner colour, set fragmentInfo.type, call setupArguments, then add the page.
	 * The type must be set on every page, because showFragment and the three hooks name pages only
	 * by that value. The bundle keys are plain string literals repeated in each block, so a change
	 * to one must be made in all of them.
	 */
	@Override
	public final List<Fragment> getFragments()
	{
		final List<Fragment> fragment = new ArrayList<>();
		// Looked up once and put into every bundle, so all pages share one spinner colour.
		final Integer spinnerPrimaryColor = NABaseApp.getResColor(R.color.wBlue);
		viewPager.getId();

		// Entry page: back closes the install, and forward first offers the GPS dialog when
		// location permission is missing.
		final NAInstallFragmentGenericBase enterFragment = FRAGMENT_FACTORY.createMainFragment();
		final Bundle enterFragmentBundle = new Bundle();
		enterFragmentBundle.putInt("bundleKeyBottomText", R.string.wsBTPip_connect_desc);
		enterFragmentBundle.putInt("bundleKeyRessourceLayout", R.layout.fragment_install_onboarding);
		enterFragmentBundle.putInt("bundleKeyRessourceDrawable", R.drawable.onboarding1);
		enterFragmentBundle.putInt("bundleKeySpinnerPrimaryColor", spinnerPrimaryColor);
		enterFragment.fragmentInfo.type = InstallFragmentTypes.FRAGMENT_ENTER.value;
		enterFragment.setupArguments(enterFragmentBundle);
		fragment.add(enterFragment);

		// Forward from this page asks for Bluetooth, and only the OK answer goes on, by restarting
		// pairing.
		final NAInstallFragmentGenericBase pushStationFragment = FRAGMENT_FACTORY.createMainFragment();
		final Bundle pushStationFragmentBundle = new Bundle();
		pushStationFragmentBundle.putInt("bundleKeyBottomText", R.string.wsBTPip_weather);
		pushStationFragmentBundle.putInt("bundleKeyRessourceLayout", R.layout.fragment_install_onboarding);
		pushStationFragmentBundle.putInt("bundleKeyRessourceDrawable", R.drawable.onboarding2);
		pushStationFragmentBundle.putInt("bundleKeySpinnerPrimaryColor", spinnerPrimaryColor);
		pushStationFragment.fragmentInfo.type = InstallFragmentTypes.FRAGMENT_PUSH_STATION.value;
		pushStationFragment.setupArguments(pushStationFragmentBundle);
		fragment.add(pushStationFragment);

		// The only early page built directly rather than by the factory, yet it takes the same
		// four bundle keys as the generic pages.
		final NAInstallFragmentGenericBase pairingFragment = new BTInstallPairingFragment();
		final Bundle pairingFragmentBundle = new Bundle();
		pairingFragmentBundle.putInt("bundleKeyBottomText", R.string.wsBTPip_install_add_device_button);
		pairingFragmentBundle.putInt("bundleKeyRessourceLayout", R.layout.fragment_install_onboarding);
		pairingFragmentBundle.putInt("bundleKeyRessourceDrawable", R.drawable.onboarding3);
		pairingFragmentBundle.putInt("bundleKeySpinnerPrimaryColor", spinnerPrimaryColor);
		pairingFragment.fragmentInfo.type = InstallFragmentTypes.FRAGMENT_SEARCH_PAIR.value;
		pairingFragment.setupArguments(pairingFragmentBundle);
		fragment.add(pairingFragment);

		// Back (isFragmentEnabled) and forward (canSkipFragment) from this page both return to
		// FRAGMENT_ENTER.
		final NAInstallFragmentGenericBase noBtIapFailedFragment = FRAGMENT_FACTORY.createMainFragment();
		final Bundle noBtIapFailedFragmentBundle = new Bundle();
		noBtIapFailedFragmentBundle.putInt("bundleKeyBottomText", R.string.error_no_ble);
		noBtIapFailedFragmentBundle.putInt("bundleKeyRessourceLayout", R.layout.fragment_install_onboarding);
		noBtIapFailedFragmentBundle.putInt("bundleKeyRessourceDrawable", R.drawable.onboarding4);
		noBtIapFailedFragmentBundle.putInt("bundleKeySpinnerPrimaryColor", spinnerPrimaryColor);
		noBtIapFailedFragment.fragmentInfo.type = InstallFragmentTypes.FRAGMENT_INSTALL_NO_BT_IAP_FAILED.value;
		noBtIapFailedFragment.setupArguments(noBtIapFailedFragmentBundle);
		fragment.add(noBtIapFailedFragment);

		// Shown from onBlockReady and onBlockDone. Its forward action starts the pairing sequence
		// behind the processing page.
		final NAInstallFragmentGenericBase btPairSuccessFragment = FRAGMENT_FACTORY.createMainFragment();
		final Bundle btPairSuccessFragmentBundle = new Bundle();
		btPairSuccessFragmentBundle.putInt("bundleKeyBottomText", R.string.action_ok);
		btPairSuccessFragmentBundle.putInt("bundleKeyRessourceLayout", R.layout.fragment_install_onboarding);
		btPairSuccessFragmentBundle.putInt("bundleKeyRessourceDrawable", R.drawable.onboarding5);
		btPairSuccessFragmentBundle.putInt("bundleKeySpinnerPrimaryColor", spinnerPrimaryColor);
		btPairSuccessFragment.fragmentInfo.type = InstallFragmentTypes.FRAGMENT_INSTALL_BT_PAIR_SUCCESS.value;
		btPairSuccessFragment.setupArguments(btPairSuccessFragmentBundle);
		fragment.add(btPairSuccessFragment);

		// Runs task 102 and hides the bottom bar when shown. Back from it calls goToPreviousStep.
		final NAInstallFragmentGenericBase fragmentProcessing = FRAGMENT_FACTORY.createMainFragment();
		final Bundle bundleFragmentProcessing = new Bundle();
		bundleFragmentProcessing.putInt("bundleKeyBottomText", R.string.wsBTPip_connection);
		bundleFragmentProcessing.putInt("bundleKeyRessourceLayout", R.layout.fragment_install_onboarding);
		bundleFragmentProcessing.putInt("bundleKeyRessourceDrawable", R.drawable.onboarding3);
		bundleFragmentProcessing.putInt("bundleKeySpinnerPrimaryColor", spinnerPrimaryColor);
		fragmentProcessing.fragmentInfo.type = InstallFragmentTypes.FRAGMENT_INSTALL_PROCESSING.value;
		fragmentProcessing.setupArguments(bundleFragmentProcessing);
		fragment.add(fragmentProcessing);

		// Shown by the Wi-Fi list's forward action while the controller rescans Wi-Fi.
		final NAInstallFragmentGenericBase fragmentProcessingRescanWifi = FRAGMENT_FACTORY.createMainFragment();
		final Bundle bundleFragmentProcessingRescanWifi = new Bundle();
		bundleFragmentProcessingRescanWifi.putInt("bundleKeyBottomText", R.string.wsBTPip_recherche);
		bundleFragmentProcessingRescanWifi.putInt("bundleKeyRessourceLayout", R.layout.fragment_install_onboarding);
		bundleFragmentProcessingRescanWifi.putInt("bundleKeyRessourceDrawable", R.drawable.onboarding3);
		bundleFragmentProcessingRescanWifi.putInt("bundleKeySpinnerPrimaryColor", spinnerPrimaryColor);
		fragmentProcessingRescanWifi.fragmentInfo.type = InstallFragmentTypes.FRAGMENT_INSTALL_PROCESSING_RESCAN_WIFI.value;
		fragmentProcessingRescanWifi.setupArguments(bundleFragmentProcessingRescanWifi);
		fragment.add(fragmentProcessingRescanWifi);

		// Forward goes to the processing-after page with no runnable. Back restarts pairing.
		final NAInstallFragmentGenericBase wifiConfigurationSuccFragment = FRAGMENT_FACTORY.createMainFragment();
		final Bundle wifiConfigurationSuccFragmentBundle = new Bundle();
		wifiConfigurationSuccFragmentBundle.putInt("bundleKeyBottomText", R.string.wsBTPip_continue);
		wifiConfigurationSuccFragmentBundle.putInt("bundleKeyRessourceLayout", R.layout.fragment_install_onboarding);
		wifiConfigurationSuccFragmentBundle.putInt("bundleKeyRessourceDrawable", 2130837820);
		wifiConfigurationSuccFragmentBundle.putInt("bundleKeySpinnerPrimaryColor", spinnerPrimaryColor);
		wifiConfigurationSuccFragment.fragmentInfo.type = InstallFragmentTypes.FRAGMENT_INSTALL_WIFI_CONFIGURATION_SUCC.value;
		wifiConfigurationSuccFragment.setupArguments(wifiConfigurationSuccFragmentBundle);
		fragment.add(wifiConfigurationSuccFragment);

		// onFragmentChanged starts the WSInstObvezaCtrl$7 sequence each time this page appears. It
		// shares its bottom-text value with the processing-after-station page below.
		final NAInstallFragmentGenericBase processingAfterFragment = FRAGMENT_FACTORY.createMainFragment();
		final Bundle processingAfterFragmentBundle = new Bundle();
		processingAfterFragmentBundle.putInt("bundleKeyBottomText", 2131231310);
		processingAfterFragmentBundle.putInt("bundleKeyRessourceLayout", R.layout.fragment_install_onboarding);
		processingAfterFragmentBundle.putInt("bundleKeyRessourceDrawable", R.drawable.onboarding3);
		processingAfterFragmentBundle.putInt("bundleKeySpinnerPrimaryColor", spinnerPrimaryColor);
		processingAfterFragment.fragmentInfo.type = InstallFragmentTypes.FRAGMENT_INSTALL_PROCESSING_AFTER.value;
		processingAfterFragment.setupArguments(processingAfterFragmentBundle);
		fragment.add(processingAfterFragment);

		// Factory-made name input page. Unlike the generic pages, it gets only the spinner colour
		// key.
		final NAInstallFragmentGenericBase stationNameFragment = FRAGMENT_FACTORY.createStationNameFragment();
		final Bundle stationNameFragmentBundle = new Bundle();
		stationNameFragmentBundle.putInt("bundleKeySpinnerPrimaryColor", spinnerPrimaryColor);
		stationNameFragment.fragmentInfo.type = InstallFragmentTypes.FRAGMENT_INSTALL_STATION_NAME.value;
		stationNameFragment.setupArguments(stationNameFragmentBundle);
		fragment.add(stationNameFragment);

		// Back and forward both call goToNextStep.
		final NAInstallFragmentGenericBase processingAfterStationFragment = FRAGMENT_FACTORY.createMainFragment();
		final Bundle processingAfterStationFragmentBundle = new Bundle();
		processingAfterStationFragmentBundle.putInt("bundleKeyBottomText", 2131231310);
		processingAfterStationFragmentBundle.putInt("bundleKeyRessourceLayout", R.layout.fragment_install_onboarding);
		processingAfterStationFragmentBundle.putInt("bundleKeyRessourceDrawable", R.drawable.onboarding3);
		processingAfterStationFragmentBundle.putInt("bundleKeySpinnerPrimaryColor", spinnerPrimaryColor);
		processingAfterStationFragment.fragmentInfo.type = InstallFragmentTypes.FRAGMENT_INSTALL_PROCESSING_AFTER_STATION.value;
		processingAfterStationFragment.setupArguments(processingAfterStationFragmentBundle);
		fragment.add(processingAfterStationFragment);

		// inputFragment and bundle are reassigned for three pages. Each block creates a new
		// Bundle, so no two pages are given the same Bundle object.
		NAInstallFragmentGenericBase inputFragment = FRAGMENT_FACTORY.createWifiListFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("bundleKeySpinnerPrimaryColor", spinnerPrimaryColor);
		inputFragment.fragmentInfo.type = InstallFragmentTypes.FRAGMENT_INSTALL_WIFI_LIST.value;
		inputFragment.setupArguments(bundle);
		fragment.add(inputFragment);

		// This password page and the Wi-Fi problem page below are both made by
		// createWifiListPwdFragment and differ only in type. canSkipFragment and isFragmentEnabled
		// handle them in one arm, while onFragmentChanged gives them different titles.
		inputFragment = FRAGMENT_FACTORY.createWifiListPwdFragment();
		bundle = new Bundle();
		bundle.putInt("bundleKeySpinnerPrimaryColor", spinnerPrimaryColor);
		inputFragment.fragmentInfo.type = InstallFragmentTypes.FRAGMENT_INSTALL_WIFI_LIST_PWD.value;
		inputFragment.setupArguments(bundle);
		fragment.add(inputFragment);

		inputFragment = FRAGMENT_FACTORY.createWifiListPwdFragment();
		bundle = new Bundle();
		bundle.putInt("bundleKeySpinnerPrimaryColor", spinnerPrimaryColor);
		inputFragment.fragmentInfo.type = InstallFragmentTypes.FRAGMENT_INSTALL_WIFI_LIST_WIFIPROB.value;
		inputFragment.setupArguments(bundle);
		fragment.add(inputFragment);

		// Shown with both the toolbar and the bottom bar hidden. It has no back or forward arm.
		final NAInstallFragmentGenericBase processingWifiJoinFragment = FRAGMENT_FACTORY.createMainFragment();
		final Bundle processingWifiJoinFragmentBundle = new Bundle();
		processingWifiJoinFragmentBundle.putInt("bundleKeyBottomText", R.string.wsBTPip_connexion);
		processingWifiJoinFragmentBundle.putInt("bundleKeyRessourceLayout", R.layout.fragment_install_onboarding);
		processingWifiJoinFragmentBundle.putInt("bundleKeyRessourceDrawable", R.drawable.onboarding3);
		processingWifiJoinFragmentBundle.putInt("bundleKeySpinnerPrimaryColor", spinnerPrimaryColor);
		processingWifiJoinFragment.fragmentInfo.type = InstallFragmentTypes.FRAGMENT_INSTALL_PROCESSING_WIFI_JOIN.value;
		processingWifiJoinFragment.setupArguments(processingWifiJoinFragmentBundle);
		fragment.add(processingWifiJoinFragment);

		// Back from this page calls goToPreviousStep.
		final NAInstallFragmentGenericBase afterWifiPwdFragment = FRAGMENT_FACTORY.createMainFragment();
		final Bundle afterWifiPwdFragmentBundle = new Bundle();
		afterWifiPwdFragmentBundle.putInt("bundleKeyBottomText", R.string.wsBTPip_connexion);
		afterWifiPwdFragmentBundle.putInt("bundleKeyRessourceLayout", R.layout.fragment_install_onboarding);
		afterWifiPwdFragmentBundle.putInt("bundleKeyRessourceDrawable", R.drawable.onboarding3);
		afterWifiPwdFragmentBundle.putInt("bundleKeySpinnerPrimaryColor", spinnerPrimaryColor);
		afterWifiPwdFragment.fragmentInfo.type = InstallFragmentTypes.FRAGMENT_INSTALL_PROCESSING_AFTER_WIFI_PWD.value;
		afterWifiPwdFragment.setupArguments(afterWifiPwdFragmentBundle);
		fragment.add(afterWifiPwdFragment);

		// Forward saves the device position first and finishes the install from the save callback.
		final NAInstallFragmentGenericBase deviceMapFragment = FRAGMENT_FACTORY.createMainFragment();
		final Bundle deviceMapFragmentBundle = new Bundle();
		deviceMapFragmentBundle.putInt("bundleKeyBottomText", R.string.wsBTPip_map);
		deviceMapFragmentBundle.putInt("bundleKeyRessourceLayout", R.layout.fragment_install_onboarding);
		deviceMapFragmentBundle.putInt("bundleKeyRessourceDrawable", 0);
		deviceMapFragmentBundle.putInt("bundleKeySpinnerPrimaryColor", spinnerPrimaryColor);
		deviceMapFragment.fragmentInfo.type = InstallFragmentTypes.FRAGMENT_INSTALL_DEVICE_MAP_POSITION.value;
		deviceMapFragment.setupArguments(deviceMapFragmentBundle);
		fragment.add(deviceMapFragment);

		// Back returns to the device map. Showing this page also runs its forward action at once.
		final NAInstallFragmentGenericBase completeFragment = FRAGMENT_FACTORY.createMainFragment();
		final Bundle completeFragmentBundle = new Bundle();
		completeFragmentBundle.putInt("bundleKeyBottomText", R.string.wsBTPip_start);
		completeFragmentBundle.putInt("bundleKeyRessourceLayout", R.layout.fragment_install_onboarding);
		completeFragmentBundle.putInt("bundleKeyRessourceDrawable", 2130837820);
		completeFragmentBundle.putInt("bundleKeySpinnerPrimaryColor", spinnerPrimaryColor);
		completeFragment.fragmentInfo.type = InstallFragmentTypes.FRAGMENT_INSTALL_COMPLETE.value;
		completeFragment.setupArguments(completeFragmentBundle);
		fragment.add(completeFragment);

		// Back and forward both run task 3 on this page, and back also rescans Wi-Fi first.
		final NAInstallFragmentGenericBase staticAddrFragment = FRAGMENT_FACTORY.createStaticIpFragment();
		final Bundle staticAddrFragmentBundle = new Bundle();
		staticAddrFragmentBundle.putInt("bundleKeySpinnerPrimaryColor", spinnerPrimaryColor);
		staticAddrFragment.fragmentInfo.type = InstallFragmentTypes.FRAGMENT_INSTALL_ENTER_STATIC_ADDR.value;
		staticAddrFragment.setupArguments(staticAddrFragmentBundle);
		fragment.add(staticAddrFragment);

		// Built directly and given only a type, with no bundle and no setupArguments call. The
		// module name page below is built the same way.
		final NAInstallFragmentGenericBase modulesListFragment = new WSBTInstallFragmentModulesList();
		modulesListFragment.fragmentInfo.type = InstallFragmentTypes.FRAGMENT_INSTALL_STATION_LIST_MODULES.value;
		fragment.add(modulesListFragment);

		// Three tutorial pages for adding a module, each built by newInstance from a type, a
		// drawable and a string. The approach and waiting pages share one drawable. Forward goes
		// batteries, approach, waiting. Back goes from approach to batteries and from batteries to
		// the module list.
		fragment.add(WSBTInstallFragmentModuleTuto.newInstance(InstallFragmentTypes.FRAGMENT_INSTALL_STATION_ADD_MODULE_INSERT_BATTERIES.value, R.drawable.generic_tuto_battery, R.string.wsGTIP_batterie_piles));
		fragment.add(WSBTInstallFragmentModuleTuto.newInstance(InstallFragmentTypes.FRAGMENT_INSTALL_STATION_ADD_MODULE_APPROACH.value, R.drawable.generic_tuto_approach, R.string.wsGTIP_approcher_station));
		fragment.add(WSBTInstallFragmentModuleTuto.newInstance(InstallFragmentTypes.FRAGMENT_INSTALL_STATION_ADD_MODULE_WAITING.value, R.drawable.generic_tuto_approach, R.string.wsGTIP_synchronisation));

		// Forward runs task 10 on this page.
		final NAInstallFragmentGenericBase addModuleNameFragment = new WSBTInstallFragmentModuleName();
		addModuleNameFragment.fragmentInfo.type = InstallFragmentTypes.FRAGMENT_INSTALL_STATION_ADD_MODULE_ENTER_NAME.value;
		fragment.add(addModuleNameFragment);

		// onFragmentChanged shows the bottom bar and sets the default text when this page appears.
		final NAInstallFragmentGenericBase addModuleOkFragment = FRAGMENT_FACTORY.createMainFragment();
		final Bundle addModuleOkFragmentBundle = new Bundle();
		addModuleOkFragmentBundle.putInt("bundleKeyBottomText", R.string.wsBTPip_add_other_module_button);
		addModuleOkFragmentBundle.putInt("bundleKeyRessourceLayout", R.layout.fragment_install_onboarding);
		addModuleOkFragmentBundle.putInt("bundleKeyRessourceDrawable", R.drawable.onboarding6);
		addModuleOkFragmentBundle.putInt("bundleKeySpinnerPrimaryColor", spinnerPrimaryColor);
		addModuleOkFragment.fragmentInfo.type = InstallFragmentTypes.FRAGMENT_INSTALL_STATION_ADD_MODULE_OK.value;
		addModuleOkFragment.setupArguments(addModuleOkFragmentBundle);
		fragment.add(addModuleOkFragment);

		// No arm in any of the three hooks handles this type, so showing it changes no toolbar or
		// bar state, and back or forward do nothing here.
		final NAInstallFragmentGenericBase addModuleFailureFragment = FRAGMENT_FACTORY.createMainFragment();
		final Bundle addModuleFailureFragmentBundle = new Bundle();
		addModuleFailureFragmentBundle.putInt("bundleKeyBottomText", R.string.wsBTPip_connexion);
		addModuleFailureFragmentBundle.putInt("bundleKeyRessourceLayout", R.layout.fragment_install_onboarding);
		addModuleFailureFragmentBundle.putInt("bundleKeyRessourceDrawable", R.drawable.onboarding5_error);
		addModuleFailureFragmentBundle.putInt("bundleKeySpinnerPrimaryColor", spinnerPrimaryColor);
		addModuleFailureFragment.fragmentInfo.type = InstallFragmentTypes.FRAGMENT_INSTALL_STATION_ADD_MODULE_FAILURE.value;
		addModuleFailureFragment.setupArguments(addModuleFailureFragmentBundle);
		fragment.add(addModuleFailureFragment);

		// Runs task 102 when shown and relabels the next button with the modules-next text.
		final NAInstallFragmentGenericBase modulesNextFragment = FRAGMENT_FACTORY.createMainFragment();
		final Bundle modulesNextFragmentBundle = new Bundle();
		modulesNextFragmentBundle.putInt("bundleKeyBottomText", 2131230900);
		modulesNextFragmentBundle.putInt("bundleKeyRessourceLayout", R.layout.fragment_install_onboarding);
		modulesNextFragmentBundle.putInt("bundleKeyRessourceDrawable", R.drawable.onboarding3);
		modulesNextFragmentBundle.putInt("bundleKeySpinnerPrimaryColor", spinnerPrimaryColor);
		modulesNextFragment.fragmentInfo.type = InstallFragmentTypes.FRAGMENT_INSTALL_STATION_MODULES_NEXT.value;
		modulesNextFragment.setupArguments(modulesNextFragmentBundle);
		fragment.add(modulesNextFragment);

		// Runs task 102 and then task 103 with the remove-module text when shown.
		final NAInstallFragmentGenericBase removeModuleFragment = FRAGMENT_FACTORY.createMainFragment();
		final Bundle removeModuleFragmentBundle = new Bundle();
		removeModuleFragmentBundle.putInt("bundleKeyBottomText", R.string.wsBTPip_connexion);
		removeModuleFragmentBundle.putInt("bundleKeyRessourceLayout", R.layout.fragment_install_onboarding);
		removeModuleFragmentBundle.putInt("bundleKeyRessourceDrawable", R.drawable.onboarding3);
		removeModuleFragmentBundle.putInt("bundleKeySpinnerPrimaryColor", spinnerPrimaryColor);
		removeModuleFragment.fragmentInfo.type = InstallFragmentTypes.FRAGMENT_INSTALL_STATION_REMOVE_MODULE_PROCESSING.value;
		removeModuleFragment.setupArguments(removeModuleFragmentBundle);
		fragment.add(removeModuleFragment);

		return fragment;
	}

	/**
	 * Returns true in every case, so its work is entirely the navigation side effect. Unlike the
	 * other two hooks, the generic case switches on the current page's own type. p_fragmentId is
	 * used only to fetch a page for executeTask.
	 */
	@Override
	public final boolean isFragmentEnabled(final int p_fragmentId)
	{
		// The first case treats the current page as a BlockFragmentBase and steps back through its
		// inner switch. The second treats it as a generic install page.
		final ISwitch iSwitch = new ISwitch(getCurrentFragment())
				.addCase(new CaseListener()
				{
					@Override
					public void onCase(Object p_object)
					{
						final BlockFragmentBase instance = (BlockFragmentBase) p_object;
						log.debug().add("instance").add(instance).print();

						new ISwitch(instance)
								.addCase(new CaseListener()
								{
									@Override
									public void onCase(final Object p_object)
									{
										goToPreviousStep();
									}
								})
								.dispatch();
					}
				})
				.addCase(new CaseListener()
				{
					@Override
					public void onCase(Object p_object)
					{
						// Cast without a check, so the object this case receives must be an
						// NAInstallFragmentGenericBase.
						final NAInstallFragmentGenericBase currentFragment = (NAInstallFragmentGenericBase) p_object;

						log.debug().print();

						switch (InstallFragmentTypes.getByValue(currentFragment.fragmentInfo.type))
						{
							// Back from the first page, like back from the module list, closes the
							// install activity instead of moving.
							case FRAGMENT_ENTER:
								getActivity().closeInstall();
								break;

							case FRAGMENT_PUSH_STATION:
								showFragment(InstallFragmentTypes.FRAGMENT_ENTER.value);
								break;

							case FRAGMENT_SEARCH_PAIR:
								// Re-pairing is posted on the inherited handler to run 500 ms
								// later rather than at once.
								handler.postDelayed(new Runnable()
								{
									@Override
									public void run()
									{
										restartPairing();
									}
								}, 500);
								break;

							case FRAGMENT_INSTALL_NO_BT_IAP_FAILED:
								showFragment(InstallFragmentTypes.FRAGMENT_ENTER.value);
								break;

							// Back from pair success and from Wi-Fi configuration success both
							// restart pairing rather than showing an earlier page.
							case FRAGMENT_INSTALL_BT_PAIR_SUCCESS:
								restartPairing();
								break;

							case FRAGMENT_INSTALL_PROCESSING:
								goToPreviousStep();
								break;

							case FRAGMENT_INSTALL_WIFI_LIST:
								goToPreviousStep();
								break;

							case FRAGMENT_INSTALL_WIFI_LIST_WIFIPROB:
							case FRAGMENT_INSTALL_WIFI_LIST_PWD:
								// Task 20000 goes to the page that is current before showFragment
								// moves to the Wi-Fi list.
								viewPager.getCurrentFragment().executeTask(20000, null);
								showFragment(InstallFragmentTypes.FRAGMENT_INSTALL_WIFI_LIST.value);
								break;

							case FRAGMENT_INSTALL_PROCESSING_AFTER_WIFI_PWD:
								goToPreviousStep();
								break;

							case FRAGMENT_INSTALL_WIFI_CONFIGURATION_SUCC:
								restartPairing();
								break;

							// Several pages go forward even here: processing-after, station name,
							// processing-after-station and device map all call goToNextStep.
							case FRAGMENT_INSTALL_PROCESSING_AFTER:
								goToNextStep();
								break;

							case FRAGMENT_INSTALL_STATION_NAME:
								// Task 19998 is sent through the activity's install pager before
								// stepping on.
								getActivity().getInstallPager().sendTask(19998, null);
								goToNextStep();
								break;

							case FRAGMENT_INSTALL_PROCESSING_AFTER_STATION:
								goToNextStep();
								break;

							case FRAGMENT_INSTALL_DEVICE_MAP_POSITION:
								goToNextStep();
								break;

							case FRAGMENT_INSTALL_COMPLETE:
								showFragment(InstallFragmentTypes.FRAGMENT_INSTALL_DEVICE_MAP_POSITION.value);
								break;

							case FRAGMENT_INSTALL_ENTER_STATIC_ADDR:
								// The controller rescans Wi-Fi first, then task 3 runs on the page
								// named by p_fragmentId. The forward arm runs the same task 3
								// without the rescan.
								InstObvezaCtrlBase.getInstance().rescanWifi(getActivity());
								viewPager.getFragment(p_fragmentId).executeTask(3, null);
								break;

							case FRAGMENT_INSTALL_STATION_LIST_MODULES:
								getActivity().closeInstall();
								break;

							case FRAGMENT_INSTALL_STATION_ADD_MODULE_INSERT_BATTERIES:
								showFragment(InstallFragmentTypes.FRAGMENT_INSTALL_STATION_LIST_MODULES.value);
								break;

							case FRAGMENT_INSTALL_STATION_ADD_MODULE_APPROACH:
								// Task 20000 runs on the page named by p_fragmentId, not the
								// current one, before the batteries tutorial is shown.
								viewPager.getFragment(p_fragmentId).executeTask(20000, null);
								showFragment(InstallFragmentTypes.FRAGMENT_INSTALL_STATION_ADD_MODULE_INSERT_BATTERIES.value);
								break;

							// Pages with no arm do nothing on back: rescan Wi-Fi, Wi-Fi join,
							// add-module waiting, module name, module OK and failure, modules-next
							// and remove-module.
							default:
								break;
						}
					}
				});
		// Assigned after the cases and before dispatch, so it is in place when dispatch runs.
		iSwitch.defaultListener = new DefaultListener()
		{
			@Override
			public void onDefault()
			{
				log.warning();
			}
		};
		iSwitch.dispatch();

		// Always true, whatever page was handled.
		return true;
	}

	/**
	 * Forward action for each page, keyed by p_fragmentId rather than the current page's type, and
	 * it returns true in every case. Many arms call showFragment with a runnable that starts the
	 * controller work for the page being shown.
	 */
	@Override
	public final boolean canSkipFragment(final int p_fragmentId)
	{
		new ISwitch(getCurrentFragment())
				.addCase(new CaseListener()
				{
					@Override
					public void onCase(Object p_object)
					{
						final BlockFragmentBase instance = (BlockFragmentBase) p_object;

						log.debug().add("instance").add(instance).print();

						new ISwitch(instance)
								.addCase(new CaseListener()
								{
									@Override
									public void onCase(Object p_object)
									{
										// For block pages, forward only logs a warning and moves
										// nowhere.
										log.warning().message("skip action").print();
									}
								})
								.dispatch();
					}
				})
				.addCase(new CaseListener()
				{
					@Override
					public void onCase(Object p_object)
					{
						switch (InstallFragmentTypes.getByValue(p_fragmentId))
						{
							case FRAGMENT_ENTER:
								// The location check only offers the GPS dialog. onEnabled and
								// onDeclined both go to the push-station page, so declining never
								// blocks the flow.
								if (!PermissionMgr.hasLocationPermission())
								{
									DialogSnippets.requestGpsEnable(getActivity(), new DialogSnippets.actionEnableGpsAndroidListener()
									{
										@Override
										public void onEnabled() { showFragment(InstallFragmentTypes.FRAGMENT_PUSH_STATION.value);	}

										@Override
										public void onDeclined() { showFragment(InstallFragmentTypes.FRAGMENT_PUSH_STATION.value);}
									});
								}
								else
								{
									showFragment(InstallFragmentTypes.FRAGMENT_PUSH_STATION.value);
								}
								break;

							case FRAGMENT_PUSH_STATION:
								// onOk restarts pairing. onCancel does nothing, so the wizard
								// stays on this page until Bluetooth is accepted.
								DialogSnippets.requestBluetoothEnable(getActivity(), new GenericOkCancelListener()
								{
									@Override
									public void onOk() {
										restartPairing();
									}

									@Override
									public void onCancel()
									{
									}
								});
								break;

							case FRAGMENT_INSTALL_NO_BT_IAP_FAILED:
								showFragment(InstallFragmentTypes.FRAGMENT_ENTER.value);
								break;

							case FRAGMENT_INSTALL_BT_PAIR_SUCCESS:
								// The runnable sets the next button to the pairing text. It then
								// runs the InstObvezaCtrlBase$8 sequence with the caller tag and a
								// pairing listener (InstObvezaCtrlBase$38), both built from the
								// same controller and activity.
								showFragment(InstallFragmentTypes.FRAGMENT_INSTALL_PROCESSING.value, new Runnable()
								{
									@Override
									public void run()
									{
										final InstObvezaCtrlBase obvezaCtrl = InstObvezaCtrlBase.getInstance();
										final InstallActivityBase activity = getActivity();
										final InstObvezaCtrlBase$38 pairListener = new InstObvezaCtrlBase$38(obvezaCtrl, activity);
										final String callerTag = Log.getCallerTag();
										activity.getInstallPager().setNextButtonText(NABaseApp.getInstallTexts().getPairingButtonText());
										LogicCtrlBase.runSequence(new InstObvezaCtrlBase$8(obvezaCtrl, activity, callerTag, pairListener));
									}
								});

								// Checked here in the method body, not inside the runnable.
								// Localisation starts unless the install model is in eModuleMode.
								// The casts require the activity to be a WSInstallActivity whose
								// instModel is a WSInstInModel.
								if((((WSInstInModel)((WSInstallActivity)getActivity()).instModel).installMode == WSInstInModel.EInstallModes.eModuleMode)==false)
								{
									LocalisationSnippets.startLocalisation();
								}

								break;

							case FRAGMENT_INSTALL_WIFI_LIST:
								// The rescan page is shown and the rescan itself runs from the
								// runnable, so the Wi-Fi list is left while the scan is in
								// progress.
								showFragment(InstallFragmentTypes.FRAGMENT_INSTALL_PROCESSING_RESCAN_WIFI.value, new Runnable()
								{
									@Override
									public void run()
									{
										InstObvezaCtrlBase.getInstance().rescanWifi(getActivity());
									}
								});
								break;

							case FRAGMENT_INSTALL_WIFI_LIST_WIFIPROB:
							case FRAGMENT_INSTALL_WIFI_LIST_PWD:
								// Both Wi-Fi password variants submit through task 80 on their own
								// page.
								viewPager.getFragment(p_fragmentId).executeTask(80, null);
								break;

							case FRAGMENT_INSTALL_WIFI_CONFIGURATION_SUCC:
								// Passes null as the runnable, so only the page changes here. That
								// page's sequence is started by onFragmentChanged instead.
								showFragment(InstallFragmentTypes.FRAGMENT_INSTALL_PROCESSING_AFTER.value, null);
								break;

							case FRAGMENT_INSTALL_STATION_NAME:
								// Task 2 runs on the name page itself, which leaves moving on to
								// that page.
								viewPager.getFragment(p_fragmentId).executeTask(2, null);
								break;

							case FRAGMENT_INSTALL_DEVICE_MAP_POSITION:
								// The position is saved first. finishInstall runs only from the
								// save callback, with the device id read from InstallationStorage
								// at that moment rather than when forward was pressed.
								InstObvezaCtrlBase.getInstance().saveDevicePosition(getActivity(), new Runnable()
								{
									@Override
									public void run()
									{
										InstObvezaCtrlBase.getInstance().finishInstall(getActivity(), InstallationStorage.getInstance().installInfo.deviceId);
									}
								});
								break;

							case FRAGMENT_INSTALL_COMPLETE:
								// Also reached from onFragmentChanged, which calls this method
								// when the complete page appears.
								InstObvezaCtrlBase.getInstance().finishInstall(getActivity(), InstallationStorage.getInstance().installInfo.deviceId);
								break;

							case FRAGMENT_INSTALL_ENTER_STATIC_ADDR:
								viewPager.getFragment(p_fragmentId).executeTask(3, null);
								break;

							case FRAGMENT_INSTALL_STATION_LIST_MODULES:
								// Leaving the module list first clears out
								// InstallationStorage.modulesToRemoveOnError behind the
								// modules-next page.
								showFragment(InstallFragmentTypes.FRAGMENT_INSTALL_STATION_MODULES_NEXT.value, new Runnable()
								{
									@Override
									public void run()
									{
										final InstObvezaCtrlBase obvezaCtrl = InstObvezaCtrlBase.getInstance();
										final InstallActivityBase activity = getActivity();
										final Runnable onModulesRemoved = new InstObvezaCtrlBase$27(obvezaCtrl, activity);
										// This is the storage's own list object, so the remove
										// below shrinks the stored list too. Example: with two
										// entries, the first is taken off and passed to
										// removeModule by rank, leaving one in storage. With no
										// entries, onModulesRemoved runs at once and no module is
										// removed.
										final ArrayList<ModulesInfo> modules = InstallationStorage.getInstance().modulesToRemoveOnError;
										new StringBuilder(" modulesWhichShouldBeRemovedByReasonOfError.size: ").append(modules.size());
										final InstObvezaCtrlBase$28 removeListener = new InstObvezaCtrlBase$28(obvezaCtrl, modules, activity, onModulesRemoved);
										if (modules.isEmpty())
										{
											onModulesRemoved.run();
										}
										else
										{
											// remove the first module, the listener goes on with the rest
											final ModulesInfo module = modules.get(0);
											modules.remove(0);
											new StringBuilder("obvezaOnResponse starting removing rank : ").append(module.rank);
											activity.getBtInstallCtrl().removeModule(module.rank, removeListener);
										}
									}
								});
								break;

							case FRAGMENT_INSTALL_STATION_ADD_MODULE_INSERT_BATTERIES:
								showFragment(InstallFragmentTypes.FRAGMENT_INSTALL_STATION_ADD_MODULE_APPROACH.value);
								break;

							case FRAGMENT_INSTALL_STATION_ADD_MODULE_APPROACH:
								// The runnable passed with the waiting page calls the
								// three-argument showFragment for the approach page, with 6 and a
								// null runnable.
								showFragment(InstallFragmentTypes.FRAGMENT_INSTALL_STATION_ADD_MODULE_WAITING.value, new Runnable()
								{
									@Override
									public void run()
									{
										showFragment(InstallFragmentTypes.FRAGMENT_INSTALL_STATION_ADD_MODULE_APPROACH.value, 6, null);
									}
								});
								break;

							case FRAGMENT_INSTALL_STATION_ADD_MODULE_ENTER_NAME:
								// Task 10 runs on the module name page, which leaves moving on to
								// that page.
								viewPager.getFragment(p_fragmentId).executeTask(10, null);
								break;

							// Types without an arm have no forward action here.
							default:
								break;
						}
					}
				})
				.dispatch();

		return true;
	}

	/**
	 * Called with the type of the page just shown. It sets the toolbar title and text, the toolbar
	 * and bottom-bar visibility, and starts page tasks. An arm that does not set a value leaves it
	 * as the previous page left it. For example, the module tutorial arms set only the text, so
	 * the title carries over.
	 */
	@Override
	public final void onFragmentChanged(final int p_fragmentId)
	{
		new ISwitch(getCurrentFragment())
				.addCase(new CaseListener()
				{
					@Override
					public void onCase(Object p_object)
					{
						final BlockFragmentBase instance = (BlockFragmentBase) p_object;
						log.debug().add("instance").add(instance).print();

						// For block pages this hook only logs a warning and sets nothing.
						new ISwitch(instance)
								.addCase(new CaseListener()
								{
									@Override
									public void onCase(final Object p_object)
									{
										log.warning().message("this method is depricated for block fragments ...").print();
									}
								})
								.dispatch();
					}
				})
				.addCase(new CaseListener()
				{
					@Override
					public void onCase(Object p_object) {

						switch (InstallFragmentTypes.getByValue(p_fragmentId)) {
							case FRAGMENT_ENTER:
								// Runs every time the entry page appears, including returns from
								// the push-station and no-Bluetooth pages, so storage is reset on
								// each return to the start.
								InstallationStorage.reset();
								setToolbarText(getDefaultSubtitle());
								setBottomBarVisible(true);

								// The inherited isInstall flag picks between the install title and
								// the default text.
								if (isInstall) {
									setToolbarTitle(NABaseApp.getInstallTexts().getInstallTitle());
								} else {
									setToolbarTitle(getDefaultText());
								}
								setToolbarVisible(true);
								break;

							case FRAGMENT_PUSH_STATION:
								setToolbarTitle(getDefaultTitle());
								setToolbarText(getDefaultSubtitle());
								setToolbarVisible(true);
								setBottomBarVisible(true);
								break;

							case FRAGMENT_SEARCH_PAIR:
								setToolbarTitle(getDefaultTitle());
								setToolbarText(getDefaultSubtitle());
								setToolbarVisible(false);
								setBottomBarVisible(false);
								break;

							case FRAGMENT_INSTALL_NO_BT_IAP_FAILED:
								setToolbarTitle(getDefaultTitle());
								setToolbarText(getDefaultText());
								setToolbarVisible(true);
								setBottomBarVisible(true);
								break;

							case FRAGMENT_INSTALL_BT_PAIR_SUCCESS:
								setToolbarTitle(getDefaultTitle());
								setToolbarText(getDefaultSubtitle());
								setToolbarVisible(false);
								setBottomBarVisible(true);

								// Same cast chain as in canSkipFragment. Outside module mode, the
								// button text is left as it was.
								if(((WSInstInModel)((WSInstallActivity)getActivity()).instModel).installMode == WSInstInModel.EInstallModes.eModuleMode)
									setNextButtonText(getModuleSuccessText());

								break;

							case FRAGMENT_INSTALL_PROCESSING:
								setToolbarTitle(getDefaultTitle());
								setToolbarText(getDefaultSubtitle());
								setToolbarVisible(true);
								setBottomBarVisible(false);
								// Every arm here that runs task 102 also hides the bottom bar:
								// processing, processing-after, processing-after-station,
								// add-module waiting, remove-module, modules-next and rescan
								// Wi-Fi.
								viewPager.getFragment(p_fragmentId).executeTask(102, null);
								break;

							case FRAGMENT_INSTALL_WIFI_LIST:
								// On this page task 1 runs before the toolbar is set. On the
								// station-name and static-address pages it runs after.
								viewPager.getFragment(p_fragmentId).executeTask(1, null);
								setToolbarTitle(getWifiListTitle());
								setToolbarText(getWifiListSubtitle());
								setToolbarVisible(true);
								setBottomBarVisible(true);
								break;

							case FRAGMENT_INSTALL_WIFI_LIST_WIFIPROB:
								setToolbarTitle(NABaseApp.getInstallTexts().getWifiProblemTitle());
								setToolbarText(getWifiSubtitle());
								setToolbarVisible(true);
								setBottomBarVisible(true);
								break;

							case FRAGMENT_INSTALL_WIFI_LIST_PWD:
								setToolbarTitle(getWifiListTitle());
								setToolbarText(getWifiSubtitle());
								setToolbarVisible(true);
								setBottomBarVisible(true);
								break;

							case FRAGMENT_INSTALL_PROCESSING_AFTER_WIFI_PWD:
								setToolbarTitle(getDefaultTitle());
								setToolbarText(getDefaultSubtitle());
								setToolbarVisible(true);
								setBottomBarVisible(false);
								break;

							case FRAGMENT_INSTALL_WIFI_CONFIGURATION_SUCC:
								setToolbarTitle(getConfigSuccessTitle());
								setToolbarText(getConfigSuccessSubtitle());
								setToolbarVisible(false);
								setBottomBarVisible(true);
								break;

							case FRAGMENT_INSTALL_PROCESSING_AFTER:
								viewPager.getFragment(p_fragmentId).executeTask(102, null);

								setToolbarTitle(getDefaultTitle());
								setToolbarText(getDefaultSubtitle());
								setToolbarVisible(true);
								setBottomBarVisible(false);

								// The cast requires the controller singleton to be a
								// WSInstObvezaCtrl, or ClassCastException is thrown. Each
								// appearance of this page starts a new WSInstObvezaCtrl$7
								// sequence.
								final WSInstObvezaCtrl obvezaCtrl = (WSInstObvezaCtrl) InstObvezaCtrlBase.getInstance();
								final InstallActivityBase activity = getActivity();
								LogicCtrlBase.runSequence(new WSInstObvezaCtrl$7(obvezaCtrl, activity));
								break;

							case FRAGMENT_INSTALL_STATION_NAME:
								setToolbarTitle(getStationNameTitle());
								setToolbarText(getDefaultSubtitle());
								setToolbarVisible(true);
								setBottomBarVisible(true);

								viewPager.getFragment(p_fragmentId).executeTask(1, null);
								break;

							case FRAGMENT_INSTALL_PROCESSING_AFTER_STATION:
								viewPager.getFragment(p_fragmentId).executeTask(102, null);
								setToolbarTitle(getProcessingAfterStationTitle());
								setToolbarText(getDefaultSubtitle());
								setToolbarVisible(true);
								setBottomBarVisible(false);
								break;

							case FRAGMENT_INSTALL_DEVICE_MAP_POSITION:
								setToolbarTitle(getDeviceMapTitle());
								setToolbarText(getDefaultSubtitle());
								setToolbarVisible(true);
								setBottomBarVisible(true);
								break;

							case FRAGMENT_INSTALL_COMPLETE:
								setToolbarTitle(getCompleteTitle());
								setToolbarText(retryScan());
								setToolbarVisible(false);
								setBottomBarVisible(true);
								// Calling canSkipFragment with the complete type runs that arm's
								// finishInstall as soon as the page appears, without waiting for
								// user input.
								canSkipFragment(InstallFragmentTypes.FRAGMENT_INSTALL_COMPLETE.value);
								break;

							case FRAGMENT_INSTALL_ENTER_STATIC_ADDR:
								setToolbarTitle(getStaticAddrTitle());
								setToolbarText(getWifiSubtitle());
								setToolbarVisible(true);
								setBottomBarVisible(true);

								viewPager.getFragment(p_fragmentId).executeTask(1, null);
								break;

							case FRAGMENT_INSTALL_STATION_LIST_MODULES:
								new StringBuilder("Fragment ID = ").append(p_fragmentId);
								// The toolbar is hidden but its text is still set, so it shows the
								// retry-scan text if a later arm makes the toolbar visible without
								// setting text.
								setToolbarVisible(false);
								setToolbarText(retryScan());
								setBottomBarVisible(true);
								break;

							case FRAGMENT_INSTALL_STATION_ADD_MODULE_INSERT_BATTERIES:
								setToolbarText(getDefaultSubtitle());
								break;
							case FRAGMENT_INSTALL_STATION_ADD_MODULE_APPROACH:
								setToolbarText(getDefaultSubtitle());
								break;
							case FRAGMENT_INSTALL_STATION_ADD_MODULE_WAITING:
								setToolbarText(getDefaultSubtitle());
								setBottomBarVisible(false);
								viewPager.getFragment(p_fragmentId).executeTask(102, null);
								break;
							case FRAGMENT_INSTALL_STATION_ADD_MODULE_ENTER_NAME:
								setToolbarText(getDefaultSubtitle());
								setBottomBarVisible(true);
								break;
							case FRAGMENT_INSTALL_STATION_ADD_MODULE_OK:
								setToolbarText(getDefaultSubtitle());
								setBottomBarVisible(true);
								break;

							case FRAGMENT_INSTALL_STATION_REMOVE_MODULE_PROCESSING:
								setBottomBarVisible(false);
								viewPager.getFragment(p_fragmentId).executeTask(102, null);
								// Task 102 is sent before task 103, which carries the
								// remove-module text as its payload.
								viewPager.getFragment(p_fragmentId).executeTask(103, getRemoveModuleText());
								break;

							case FRAGMENT_INSTALL_STATION_MODULES_NEXT:
								setToolbarText(getDefaultSubtitle());
								setBottomBarVisible(false);
								viewPager.getFragment(p_fragmentId).executeTask(102, null);
								// Set after task 102, and it stays until another arm or method
								// sets the button text again.
								setNextButtonText(getModulesNextText());
								break;
							case FRAGMENT_INSTALL_PROCESSING_RESCAN_WIFI:
								setToolbarTitle(getWifiListTitle());
								setToolbarText(getDefaultSubtitle());
								setToolbarVisible(true);
								setBottomBarVisible(false);
								viewPager.getFragment(p_fragmentId).executeTask(102, null);
								break;

							case FRAGMENT_INSTALL_PROCESSING_WIFI_JOIN:
								setToolbarTitle(getWifiListTitle());
								setToolbarText(getWifiSubtitle());
								// Both bars are hidden, so the user has no toolbar or bottom-bar
								// control on this page.
								setToolbarVisible(false);
								setBottomBarVisible(false);
								break;

							// Unlisted types, such as the add-module failure page, change nothing,
							// and the screen keeps the previous page's toolbar and bar state.
							default:
								break;
						}
					}
				})
				.dispatch();
	}

	/**
	 * The data is cast to FirmwareFragment.OutModel without a check, so any block reaching the
	 * inner case must send that model, or ClassCastException is thrown. Its success flag chooses
	 * between rebuilding the Bluetooth link and continuing the install.
	 */
	@Override
	public final void onBlockUpdated(final BlockFragmentBase blockFragment, final ModelBase data)
	{
		log.info().add("instance").add(blockFragment).print();

		new ISwitch(blockFragment)
				.addCase(new CaseListener()
				{
					@Override
					public void onCase(Object p_object)
					{
						final FirmwareFragment.OutModel model = (FirmwareFragment.OutModel) data;

						final boolean deviceWasRebootedAfterFirmware = model.success;

						log.info().add("deviceWasRebootedAfterFirmware").add(deviceWasRebootedAfterFirmware).print();

						// The old link is torn down in order: free the JNI peripheral resources,
						// disconnect the peripheral only if it is still connected, close the
						// shared controller's sockets, and only then open a new server socket.
						if (deviceWasRebootedAfterFirmware)
						{
							getActivity().getBtInstallCtrl().jniBlePairCtrl.cleanJNIPeripheralRessources();
							if (getActivity().getBtInstallCtrl().jniBlePairCtrl.getPeriphCtrl().isPeripheralConnected())
							{
								getActivity().getBtInstallCtrl().jniBlePairCtrl.getPeriphCtrl().disconnect();
							}

							final DordatixBluetoothCtrl btCtrl = DordatixBluetoothCtrl.getInstance();
							btCtrl.closeSockets();

							log.debug().message(" create server bt socket ").print();
							startServerSocket();
						}
						else
						{
							log.debug().message(" lets continue installation").print();
							// resumeInstall runs only from the continueInstall callback, whatever
							// object that callback reports.
							InstObvezaCtrlBase.getInstance().continueInstall(getActivity(), new GenericListener() {
								@Override
								public void onResult(Object p_object) {
									InstObvezaCtrlBase.getInstance().resumeInstall(getActivity());
								}
							});
						}
					}
				})
				.dispatch();
	}

	/**
	 * A ready block sends the wizard to the pair-success page, just as onBlockDone does.
	 */
	@Override
	public final void onBlockReady(BlockFragmentBase blockFragment)
	{
		log.info().add("instance").add(blockFragment).print();

		new ISwitch(blockFragment)
				.addCase(new CaseListener()
				{
					@Override
					public void onCase(Object p_object)
					{
						showFragment(InstallFragmentTypes.FRAGMENT_INSTALL_BT_PAIR_SUCCESS.value);
					}
				})
				.dispatch();
	}

	/**
	 * A finished block also lands on the pair-success page, whose forward action then starts
	 * pairing.
	 */
	@Override
	public final void onBlockDone(BlockFragmentBase blockFragment)
	{
		log.info().add("instance").add(blockFragment).print();

		new ISwitch(blockFragment)
				.addCase(new CaseListener()
				{
					@Override
					public void onCase(Object p_object)
					{
						showFragment(InstallFragmentTypes.FRAGMENT_INSTALL_BT_PAIR_SUCCESS.value);
					}
				})
				.dispatch();
	}
}
