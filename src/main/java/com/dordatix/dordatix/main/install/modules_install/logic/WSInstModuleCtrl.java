/*
 * Coordinates the module part of a station installation. Its static entry points lead to
 * showInsertBatteries or findConnectedModules, and ModuleFoundListener, DissociateModuleRunnable
 * and the timeout listener come back to findConnectedModules. That method asks the station over
 * the bridge for its connected modules. Each reply with data is stored as a ModulesInfo in
 * InstallationStorage, and the reply without data ends the listing. The stations are then
 * refreshed from the web service, and station modules with no match among the known modules are
 * associated one at a time before the module list page is shown. Shared state is the static
 * currentType and the InstallationStorage singleton.
 */
package com.dordatix.dordatix.main.install.modules_install.logic;

import com.dordatix.libraries.base_install.install.module.items.ModuleDeviceItem;
import com.dordatix.dordatix.nslibrary.generic.install.InstObvezaCtrlBase;
import com.google.common.collect.ImmutableList;

import com.dordatix.base.application.BApp;
import com.dordatix.legacy.base.models.modules.Module;
import com.dordatix.legacy.base.models.modules.ModuleType;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.libraries.base_gui.helpers.Alert;
import com.dordatix.libraries.base_gui.helpers.AlertSpinner;
import com.dordatix.libraries.base_install.install.depricated.ModulesInfo;
import com.dordatix.libraries.base_install_obveza.ObvezaBridgeFacade;
import com.dordatix.libraries.base_install_obveza.interfaces.ObvezaBridgeResponseListener;
import com.dordatix.libraries.base_install_obveza.obveza.req_handlers.station.types.ModulesInfoTypes;
import com.dordatix.libraries.base_install_obveza.types.ObvezaEtape;
import com.dordatix.libraries.base_install_obveza.types.ObvezaSequence;
import com.dordatix.libraries.base_install_obveza.types.WifiConfigurationSelectedWiFi;
import com.dordatix.libraries.module_install.base.InstallFragmentTypes;
import com.dordatix.libraries.module_install.install.storage.InstallationStorage;
import com.dordatix.libraries.module_install.install.storage.InstallationStorage$1;
import com.dordatix.libraries.module_install.install.storage.InstallationStorage$2;
import com.dordatix.library.oauth.WebServiceCtrl;
import com.dordatix.library.oauth.interfaces.JSONWebServiceMsgListener;
import com.dordatix.library.utils.UtilsBundle;
import com.dordatix.library.utils.log.Log;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.main.install.logic.WSInstObvezaCtrl;
import com.dordatix.dordatix.main.install.modules_install.interactor.InstallModulesInteractor;
import com.dordatix.dordatix.main.install.modules_install.interactor.helper.ModuleHelper;
import com.dordatix.dordatix.main.install.modules_install.interactor.helper.ModulesHelper;
import com.dordatix.dordatix.main.install.modules_install.interactor.helper.ModuleIdSelector;
import com.dordatix.dordatix.nslibrary.generic.install.InstallActivityBase;
import com.dordatix.dordatix.v2.components.WSComponentMgr;
import com.dordatix.dordatix.v2.components.WSInstallComponent;
import com.dordatix.utils.tools.CollectionUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public class WSInstModuleCtrl
{
	

	/**
	 * Created when the class loads, so the constructor's injection needs WSApplication's component
	 * manager to be ready before WSInstModuleCtrl is first touched.
	 */
	private static WSInstModuleCtrl instance = new WSInstModuleCtrl();
	/**
	 * Filled by the install component's inject call in the constructor.
	 */
	InstallModulesInteractor interactor;
	/**
	 * Static and shared by every caller; null until setCurrentType is called.
	 */
	private static ModulesInfoTypes currentType;

	
	/**
	 * @param type
	 *            current expected type
	 */
	public static void setCurrentType(final ModulesInfoTypes type)
	{
		currentType = type;
	}

	public static ModulesInfoTypes getCurrentType()
	{
		return currentType;
	}
	
	public static WSInstModuleCtrl getInstance()
	{
		return instance;
	}

	public WSInstModuleCtrl()
	{
		((WSInstallComponent) ((WSComponentMgr)WSApplication.getInstance().getComponentMgr()).getInstallScope()).inject(this);
	}


	/**
	 * type must not be null, because a Java switch on a null enum throws NullPointerException.
	 * Types not listed get the same string as WeatherStationIndoor.
	 */
	public static String getModuleTypeName(final ModuleType type)
	{
		String name;
		switch (type)
		{
			case WeatherStationIndoor:
				name = BApp.getString(2131231248);
				break;
			case WeatherStationOutdoor:
				name = BApp.getString(2131231256);
				break;
			case WeatherStationRainGauge:
				name = BApp.getString(2131231258);
				break;
			case WeatherStationRenmeren:
				name = BApp.getString(2131231257);
				break;
			default:
				name = BApp.getString(2131231248);
				break;
		}
		new StringBuilder("type:").append(type).append(" ,name:").append(name);
		return name;
	}

	/**
	 * @param activity
	 *            activity where find module associated on that station
	 */
	public static void findConnectedModules(final InstallActivityBase activity)
	{
		// A plain listing is never a retry.
		findConnectedModules(activity, false);
	}

	/**
	 * Starts (again, retry) the module part of the installation: the station's connected modules
	 * are listed first.
	 */
	public static void startModuleInstall(final InstallActivityBase activity, final boolean retry)
	{
		findConnectedModules(activity, retry);
	}

	/** The user picked a module kind to add (setCurrentType): its batteries go in first. */
	public static void startInstall(final InstallActivityBase activity)
	{
		showInsertBatteries(activity);
	}

	/** The module is added and named: the station's modules are listed again. */
	public static void continueInstall(final InstallActivityBase activity)
	{
		findConnectedModules(activity);
	}

	/** The listener of the answer to a module's naming (message 8). */
	public final ModuleAssociationResultListener newModuleNameListener(final String tag, final Module module)
	{
		return new ModuleAssociationResultListener(this, tag, module);
	}

	/** The removal of that module from the station, run once its processing page shows. */
	public final Runnable createRemoveModuleListener(final ModuleDeviceItem item, final InstallActivityBase activity)
	{
		return new DissociateModuleRunnable(this, item, activity);
	}

	public static void showInsertBatteries(final InstallActivityBase mInstallActivity)
	{
		// The fragment switch is posted to the activity's handler, not run on the caller's thread.
		mInstallActivity.handler.post(new Runnable()
		{

			@Override
			public void run()
			{
				mInstallActivity.getFragmentCtrl().showFragment(InstallFragmentTypes.FRAGMENT_INSTALL_STATION_ADD_MODULE_INSERT_BATTERIES.value.intValue());
			}

		});
	}
	/**
	 * @param activity
	 *            activity where find module associated on that station
	 */
	public static void findConnectedModules(final InstallActivityBase activity, final boolean retry)
	{

		final String tag = Log.getTag();
		// foundModules is emptied before the request is sent, so nothing from an earlier listing
		// remains.
		InstallationStorage.getInstance().foundModules.clear();
		
		final ObvezaBridgeFacade facade = activity.getObvezaFacade();
		
		final ObvezaBridgeResponseListener			listener = new ObvezaBridgeResponseListener() {
			
			@Override
			public final void onResponse(ObvezaSequence sequence, ObvezaEtape etape, int ecode, Object data) {

				
				
				// Each reply with data describes one module; the reply with null data is taken as
				// the end of the list and starts the web-service phase.
				final boolean thereIsADataFromObveza = data != null;
				new StringBuilder().append(tag).append("thereIsADataFromObveza:").append(thereIsADataFromObveza);

				if (thereIsADataFromObveza) {


					
					final HashMap<String, String> module_params_received = (HashMap<String, String>)((HashMap<String, String> )data).clone(); 

					String newMac = module_params_received.get("module_mac");
					// A missing or unreadable kind falls back to eTYPE_UNKNOWN's first code, and a
					// missing rank to 0. A map with only "module_mac" thus gives an unknown module
					// at rank 0.
					final Integer newType = UtilsBundle.parseInteger(module_params_received.get("module_kind"));
					final Integer newRank = UtilsBundle.parseInteger(module_params_received.get("rank"));
					
					final Integer moduleType;
					if (newType == null) {
						moduleType = ModulesInfoTypes.eTYPE_UNKNOWN.codes[0];
					}
					else moduleType = newType;
					
					final Integer moduleRank;
					if (newRank == null) {
						moduleRank = 0;
					}
					else moduleRank = newRank;
					
					// The name starts empty; the MAC is stored exactly as the station sent it.
					final ModulesInfo modulesInfo = new ModulesInfo("", newMac, ModulesInfoTypes.fromCode(moduleType), moduleRank);
					new StringBuilder("module mac ( name ),type: ").append(modulesInfo.mac).append(" ( ").append(modulesInfo.name).append(" ) ,type:").append(modulesInfo.type);
					
					InstallationStorage.getInstance().addModule(modulesInfo);

					
				} else {
					// The bridge listener is reset only on the final reply; replies with data
					// leave it as it is.
					activity.getObvezaFacade().obvezaBridge.resetListenerAndAskNewMessageIfExistAsync();

					WSInstObvezaCtrl wsObvezaCtrl = (WSInstObvezaCtrl) InstObvezaCtrlBase.getInstance();
					wsObvezaCtrl.refreshStations(new WSInstObvezaCtrl.RefreshListener() {
						
						@Override
						public void onStationsRefreshed(ImmutableList<WeatherStation> weatherStations) {
							// The station being installed is found among the refreshed stations by
							// the MAC kept in InstallationStorage.
							ModuleHelper stationHelper = new ModuleHelper(weatherStations, InstallationStorage.getInstance().stationInfo.mac);
					        WeatherStation station = stationHelper.findStation();
					        ModulesHelper moduleHelper = new ModulesHelper(station, InstallationStorage.getInstance().getKnownModules());
							// Queue of modules still to associate; it is consumed with poll by the
							// listener below, which captures it.
							final LinkedList<Module>	                    modulesInstalled = new LinkedList<Module>();
							// keep the station modules that no entry of the helper's known modules matches
							Iterator iterator = moduleHelper.station.modules().iterator();
							while (iterator.hasNext())
							{
								Module module = (Module) iterator.next();
								if (!CollectionUtils.exists(moduleHelper.findInstalledModules(), new ModuleIdSelector(moduleHelper, module)))
								{
									modulesInstalled.add(module);
								}
							}
							String tag = Log.getTag();
							final String mmac = InstallationStorage.getInstance().stationInfo.mac;

							new StringBuilder("clonedObvezaStationModules.size : ").append(modulesInstalled.size());
							// With nothing to associate, the list page is shown and message 0 with
							// no payload is sent once it is up.
							if (modulesInstalled.isEmpty())
							{
								activity.getFragmentCtrl().showFragment(InstallFragmentTypes.FRAGMENT_INSTALL_STATION_LIST_MODULES.value.intValue(), new Runnable() {

									@Override
									public void run() {
										activity.getFragmentCtrl().sendMessage(0, (Object)null);
									}
								});
							}
							else
							{
								// Taking the first module out here leaves only the rest in the
								// queue for the listener.
								final Module modToAssociate = modulesInstalled.poll();

								new StringBuilder().append(tag).append("current module : ").append(modToAssociate);

								// One listener serves the whole chain: each answer polls the next
								// module and sends its request, so only one association is in
								// flight at a time. With a queue of A and B, A is polled here; A's
								// answer polls B, and B's answer finds the queue empty and shows
								// the list.
								JSONWebServiceMsgListener listener = new JSONWebServiceMsgListener()
								{
									// module whose association answer is awaited
									private Module currentModule = modToAssociate;

									@Override
									public final void onResponse(JSONObject p_jsonObject, int ecode)
									{
										new StringBuilder().append(tag).append(" ,ecode: ").append(ecode).append(" modToAssociate.mmac:").append(currentModule.id());
										// A refused association looks up the known-module entry
										// for currentModule and adds it to modulesToRemove, unless
										// modulesToRemove already holds a match for it. The chain
										// then continues either way.
										if (ecode != 0) {
											new StringBuilder().append(tag).append("Error: Cannot associate module, remove this module on exit: ")
													.append(currentModule);
											InstallationStorage storage = InstallationStorage.getInstance();
											Module module = currentModule;
											List<ModulesInfo> installedModules = InstallationStorage.getInstance().getKnownModules();
											
											ModulesInfo modulesInfo = CollectionUtils.find(installedModules, new InstallationStorage$1(storage, module));
											
											if (!CollectionUtils.exists(storage.modulesToRemove, new InstallationStorage$2(storage, module)))
											{
												storage.modulesToRemove.add(modulesInfo);
											}
										}
										if (modulesInstalled.isEmpty())
										{
											// Unlike the empty case above, no message is sent to
											// the list page here.
											activity.getFragmentCtrl().showFragment(InstallFragmentTypes.FRAGMENT_INSTALL_STATION_LIST_MODULES.value.intValue());
										}
										else
										{
											currentModule = modulesInstalled.poll();
											// The same listener is registered again under message
											// 129 before every further request, as for the first
											// one.
											WebServiceCtrl.getInstance().getUser().addListener(129, this );
											WebServiceCtrl.getInstance().getUser().associateModule(WebServiceCtrl.getUser().accessToken, InstallationStorage.getInstance().stationInfo.mac, currentModule.id(),
													Boolean.valueOf(false));
										}
									}
								};

								WebServiceCtrl.getInstance().getUser().addListener(129, listener);
								// associateModule sends the station MAC, the module id and false,
								// as the chained requests do.
								WebServiceCtrl.getInstance().getUser().associateModule(WebServiceCtrl.getUser().accessToken, mmac, modToAssociate.id(),
										Boolean.valueOf(false));
							}
						}
						
						@Override
						public void onRefreshError() {
							final Alert al = new Alert(activity);
							al.title = BApp.getString(R.string.warning_title);
							al.message = BApp.getString(R.string.try_again);
							al.okListener = new Alert.AlertOkListener() {
								
								@Override
								public void onOk() {
									WSInstModuleCtrl.findConnectedModules(activity, retry);
								}
							};
							al.cancelListener = new Alert.AlertCancelListener() {
								@Override
								public void onCancel() {
									final AlertSpinner alert = new AlertSpinner(activity);
									alert.setMessage(BApp.getString(R.string.nfc_finish_install)).show();
									InstObvezaCtrlBase.getInstance().finishInstall(activity, InstallationStorage.getInstance().installInfo.deviceId);
								}
								
							};

							al.show();
						}
					});

				}
			}
		};
		HashMap<String, String> params = new HashMap<String, String>();
		// The index parameter is sent as the string "0".
		params.put(WifiConfigurationSelectedWiFi.INDEX_KEY, "" + 0);
		// One request with a single stage; the station's replies arrive one at a time at the
		// listener above until the reply without data.
		facade.obvezaBridge.ObvezaSendWrapper(ObvezaSequence.SEQUENCE_GET_CONNECTED_MODULES_FROM_STATION, 0,
				new ObvezaEtape[] { ObvezaEtape.OPEN_SESSION_ETAP_DBLIB_IE_RF_EXT_MODULE }, 1, params, listener);
	}
}
