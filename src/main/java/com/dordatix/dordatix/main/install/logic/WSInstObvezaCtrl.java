/*
 * Install-flow controller built on InstObvezaCtrlBase, covering logout teardown, the station
 * configuration check, module association with device renaming, status icon choice and station
 * reloads. Its five injected services are set in the constructor, so every method depends on that
 * injection having completed. Station data is always obtained the same way: a GetStationDataAction
 * is dispatched through globalDispatcher, and the completion callback reads a snapshot from
 * weatherStationsNotifier. checkStationConfiguration ends in the inherited configureStation or
 * skipWifiConfiguration, either after a module-mode check or after the bridge sequence.
 * associateModule chains web-service listeners: associate the module, rename the station to a
 * default name, rename unnamed modules, then post the chosen station name and report
 * onStationNamed.
 */
package com.dordatix.dordatix.main.install.logic;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Html;
import android.text.Spanned;

import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableList;

import com.dordatix.base.models.devices.DeviceType;
import com.dordatix.android.push.FCMRegistration;
import com.dordatix.base.tools.analytics.fabric.events.dash.DashEventDefault;
import com.dordatix.base.tools.analytics.wrapper.AnalyticsWrapper;
import com.dordatix.legacy.base.weatherstation.api.WeatherStationApi;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.legacy.base.weatherstation.netflux.action.stations.actions.GetStationDataAction;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;
import com.dordatix.interfaces.GenericListener;
import com.dordatix.libraries.base_gui.BaseGuiApp;
import com.dordatix.libraries.base_gui.helpers.AlertCtrl;
import com.dordatix.libraries.base_gui.widgets.DordatixGenericActivity;
import com.dordatix.libraries.base_install_obveza.interfaces.SingleObvezaBridgeResponseListener;
import com.dordatix.libraries.base_install_obveza.types.ObvezaEtape;
import com.dordatix.libraries.base_install_obveza.types.ObvezaSequence;
import com.dordatix.libraries.module_install.install.storage.InstallationStorage;
import com.dordatix.library.oauth.WebServiceCtrl;
import com.dordatix.library.oauth.interfaces.JSONWebServiceMsgListener;
import com.dordatix.library.utils.log.Log;
import com.dordatix.library.utils.log.log.log;
import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.WSInstallActivity;
import com.dordatix.dordatix.appwidget.helpers.WgtBroadcastSender;
import com.dordatix.dordatix.main.install.modules_install.interactor.helper.ModuleHelper;
import com.dordatix.dordatix.main.install.modules_install.logic.WSInstModuleCtrl;
import com.dordatix.dordatix.main.install.views.helpers.WSInstInModel;
import com.dordatix.dordatix.models.WSStorage;
import com.dordatix.dordatix.netflux.WSAppModel;
import com.dordatix.dordatix.netflux.WSGlobalDispatcher;
import com.dordatix.dordatix.nslibrary.NABaseApp;
import com.dordatix.dordatix.nslibrary.generic.install.InstObvezaCtrlBase;
import com.dordatix.dordatix.nslibrary.generic.install.InstallActivityBase;
import com.dordatix.dordatix.v2.components.WSComponentMgr;
import com.dordatix.dordatix.v2.components.WSInstallComponent;
import com.dordatix.dordatix.v2.wmap.background.PreviewDataManager;
import com.dordatix.netflux.actions.ActionCompletion;

import java.util.Collection;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Overrides from the base class are marked final, so this class is the last place where this
 * flow's behaviour can be changed.
 */
public class WSInstObvezaCtrl extends InstObvezaCtrlBase {

  /**
   * These fields are null until the constructor's inject call fills them, and every method below
   * reads them.
   */
  @Inject protected FCMRegistration gcmRegistration;
  @Inject protected WSGlobalDispatcher globalDispatcher;
  @Inject protected WeatherStationsNotifier weatherStationsNotifier;
  @Inject protected WeatherStationApi weatherStationApi;
  @Inject protected PreviewDataManager previewDataManager;

  /**
   * The casts require the app's component manager to be a WSComponentMgr and its install scope to
   * be a WSInstallComponent; otherwise construction fails with a ClassCastException.
   */
  public WSInstObvezaCtrl() {
    ((WSInstallComponent) ((WSComponentMgr)WSApplication.getInstance().getComponentMgr()).getInstallScope()).inject(this);
  }

  /**
   * Teardown runs in a fixed order: push unregistration, local storage, widget reset, web-service
   * refresh, shared storage and settings, dispatcher model, preview data and API logout.
   * Navigation to the login screen comes last, so the screen only opens after all local state is
   * cleared.
   */
  @Override
  final public void logout(DordatixGenericActivity activity) {
    AnalyticsWrapper.getInstance().logDashEvent(new DashEventDefault(NABaseApp.getString(2131231583)));

    gcmRegistration.unregister(null);
    WSStorage.clear();
    WgtBroadcastSender.sendResetOnLogoutBroadcast(activity);
    WebServiceCtrl.getInstance();
    WebServiceCtrl.refreshAll();

    BaseGuiApp.getAppMgr().appMgr.getSharedStorage().clear();
    BaseGuiApp.getAppMgr().appMgr.getSettings().remove("is_weathermap_demo_mode_app");

    // The dispatcher is reset to an empty app model, so station data from the previous session
    // does not stay in the store.
    globalDispatcher.reset(WSAppModel.getInstance().emptyModel());
    previewDataManager.reset();
    weatherStationApi.logout();
    WSApplication.getNavigator().showLogin(activity);
  }

  @Override
  final protected void saveLastSelectedDeviceId(String aDeviceId) {
    // The id is persisted in the app settings under "userLastSelectedDeviceId".
    BaseGuiApp.getAppMgr().appMgr.getSettings().put("userLastSelectedDeviceId", aDeviceId);
  }

  @Override
  final public void checkStationConfiguration(final InstallActivityBase activity) {

    // The Wi-Fi step is shared by both install modes: it is run after the module-mode dialog's OK
    // and after a successful or already-started bridge sequence. If a stored SSID exists, the
    // station is configured with the stored credentials and the encoded SSID; otherwise the Wi-Fi
    // step is skipped.
    final Runnable runnable = new Runnable() {
      @Override public void run() {
        if (InstallationStorage.getInstance().wifiConfig.ssid != null) {
          WSInstObvezaCtrl.this.configureStation(activity, 2, InstallationStorage.getInstance().wifiConfig.ssid, InstallationStorage.getInstance().wifiConfig.password,
                                                  InstallationStorage.getInstance().wifiConfig.securityType, InstallationStorage.getInstance().wifiConfig.authType,
                                                  InstallationStorage.getInstance().wifiConfig.hidden, InstallationStorage.encodeSsid(InstallationStorage.getInstance().wifiConfig.ssid), 0);
        } else {
          skipWifiConfiguration(activity);
        }
      }
    };

    // Module mode fetches station data instead of starting the obveza bridge sequence.
    final WSInstInModel.EInstallModes installModes = ((WSInstInModel)((WSInstallActivity)activity).instModel).installMode;
    // The casts require the activity to be a WSInstallActivity whose instModel is a WSInstInModel.
    if (installModes == WSInstInModel.EInstallModes.eModuleMode) {
      final GenericListener<eStationConfigrationState> moduleListener = new GenericListener<eStationConfigrationState>() {
        @Override public void onResult(final eStationConfigrationState state) {
          // The result is posted to the activity's handler because the dispatcher completion may
          // arrive off the activity's thread.
          activity.handler.post(new Runnable() {
            @Override public void run() {
              switch (state) {
                case eStationIsConfigured:
                  WSInstModuleCtrl.getInstance().startModuleInstall(activity, true);
                  break;
                default:
                  // The dialog is built inside runOnUiThread, so creating and showing it happens
                  // on the UI thread.
                  activity.runOnUiThread(new Runnable() {
                    @Override public void run() {
                      AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                      // The dialog is not cancelable, so the OK button is the only way out, and it
                      // continues with the Wi-Fi step.
                      builder.setMessage(NABaseApp.getTexts().getStationNotConfiguredText()).setCancelable(false)
                             .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                               @Override public void onClick(DialogInterface dialog, int which) {
                                 runnable.run();
                               }
                             });
                      builder.create().show();
                    }
                  });
                  break;
              }
            }
          });
        }
      };

      // The completion ignores aActionHasFailed, so the decision rests only on what the notifier
      // holds after the dispatch.
      globalDispatcher.promise().onCompletion(new ActionCompletion() {
        @Override public void onFinished(boolean aActionHasFailed) {
          final String installDevMac = InstallationStorage.getInstance().devices.stationMac;

          // The notifier's list is copied into an immutable snapshot; a null list stays null and
          // leads to the not-configured branch.
          final ImmutableList<WeatherStation> weatherStations = (weatherStationsNotifier.get() != null ? ImmutableList.copyOf(weatherStationsNotifier.get()) : null);
          Collection<WeatherStation> weatherStationsWithMac = weatherStations != null ? Collections2.filter(weatherStations, new Predicate<WeatherStation>() {
            @Override
            public boolean apply(WeatherStation aWeatherStation) {
              // A station matches only if its id equals the stored MAC and its type is
              // DeviceType.WeatherStation; a module or other device with the same id does not
              // count.
              return aWeatherStation.id().equals(installDevMac) && aWeatherStation.type().equals(DeviceType.WeatherStation);
            }
          }) : null;
          boolean stationAlreadyConfigured = weatherStationsWithMac != null && weatherStationsWithMac.size() > 0;

          // Example: the account has two stations and one of them is a WeatherStation whose id
          // equals the stored MAC, so the module install starts. With a null or empty list, or no
          // match, the alert is shown instead.
          if (weatherStations != null && weatherStations.size() > 0 && stationAlreadyConfigured) {
            moduleListener.onResult(eStationConfigrationState.eStationIsConfigured);
          } else {
            moduleListener.onResult(eStationConfigrationState.eStationIsNotConfigured);
          }
        }
      }).dispatch(new GetStationDataAction());
    } else {

      final SingleObvezaBridgeResponseListener aListener = new SingleObvezaBridgeResponseListener() {

        @Override public void onResponse(ObvezaSequence aObvezaSequence, ObvezaEtape etape, int errorType, Object arg5) {
          // Error type 0 continues to the Wi-Fi step; any other value shows the bridge error text
          // and stops there.
          if (errorType == 0) {
            runnable.run();
          } else {
            String errorText = NABaseApp.getTexts().getBridgeErrorText();
            InstObvezaCtrlBase.showBridgeError(activity, errorText);
          }
        }
      };

      // The started flag keeps the bridge sequence from running twice: a repeated check goes
      // straight to the Wi-Fi step.
      if (InstallationStorage.getInstance().isObvezaStarted()) {
        runnable.run();
      } else {
        // The flag is set before the sequence starts, so it stays set even if the sequence later
        // reports an error.
        InstallationStorage.getInstance().setObvezaStarted(true);
        activity.getObvezaBridge().startSequence(aListener);
      }
    }
  }

  @Override final public void associateModule(final InstallActivityBase activity, final String stationName) {

    // Both MACs are read once at call time and captured by the callbacks below, so later changes
    // to the storage do not affect this association.
    final String installDevMac = InstallationStorage.getInstance().devices.stationMac;
    final String pairedModuleMac = InstallationStorage.getInstance().devices.moduleMac;

    JSONWebServiceMsgListener onAssociateModule = new JSONWebServiceMsgListener() {
      @Override public void onMessage(JSONObject objSend_AssocModule, final int ecodeAssocModule) {

        // Status code 0 counts as success; on failure, renaming still continues after the user
        // dismisses the alert.
        final boolean assocModuleIsSuccess = (ecodeAssocModule == 0);

        final Runnable continueRunnable = new Runnable() {
          @Override public void run() {
            // Listener slot 8 is set before the default-name rename below is sent, so the reply to
            // that rename starts the module and station renaming.
            WebServiceCtrl.getInstance().getUser().setListener(8, new JSONWebServiceMsgListener() {
              @Override public void onMessage(JSONObject response,
                                              int status_code) {

                //** POST NEW NAME
                ImmutableList<WeatherStation> wsImmutableList = (weatherStationsNotifier.get() != null ? ImmutableList.copyOf(weatherStationsNotifier.get()) : null);
                // The station is looked up again from a fresh notifier snapshot; if it is not
                // found, module renaming is skipped but the station is still renamed.
                ModuleHelper helper = new ModuleHelper(wsImmutableList, installDevMac);
                WeatherStation ws_0 = helper.findStation();
                if (ws_0 != null) {
                  // Only modules with a null or empty name are selected, so modules that already
                  // have a name keep it.
                  Collection<com.dordatix.legacy.base.models.modules.Module> emptyNameList = Collections2.filter(ws_0.modules()
                      , new Predicate<com.dordatix.legacy.base.models.modules.Module>() {
                    @Override public boolean apply(com.dordatix.legacy.base.models.modules.Module module) {
                      return module.name() == null || module.name().isEmpty();
                    }
                  });

                  WSInstModuleCtrl moduleMgr = WSInstModuleCtrl.getInstance();
                  String logTag = Log.getTag();
                  // Before each module's rename, slot 8 gets a new listener from WSInstModuleCtrl
                  // bound to that module, and the module is named after its type.
                  for (com.dordatix.legacy.base.models.modules.Module module : emptyNameList) {
                    WebServiceCtrl.getInstance().getUser().setListener(8, moduleMgr.newModuleNameListener(logTag, module));
                    String moduleNewName = WSInstModuleCtrl.getModuleTypeName(module.type());
                    WebServiceCtrl.getInstance().getUser().renameDevice(module.id(), moduleNewName);
                  }
                }

                //** POST NEW NAME FOR STATION
                WebServiceCtrl.getInstance().getUser().setListener(9, new JSONWebServiceMsgListener() {
                  // Slot 9 is set before renameStation, so the reply to the station rename
                  // finishes the step through onStationNamed, whatever status code it carries.
                  @Override
                  public void onMessage(JSONObject response, int status_code) {
                    InstObvezaCtrlBase.getInstance().onStationNamed(activity);
                  }
                });
                WebServiceCtrl.getInstance().getUser().renameStation(installDevMac, stationName);
              }
            });

            // The station first gets the default name; the user's chosen name is posted later from
            // the callback above.
            WebServiceCtrl.getInstance().getUser().renameDevice(installDevMac, NABaseApp.getTexts().getDefaultStationName());


          }
        };

        if (!assocModuleIsSuccess) {
          String text = NABaseApp.getTexts().getModuleAssociationErrorText();
          // The error text is parsed as HTML and shown as plain text, so markup tags do not appear
          // in the alert.
          Spanned txt = Html.fromHtml(text);
          try {
            AlertCtrl.showAlert(activity, txt.toString(), NABaseApp.getString(android.R.string.ok), new Runnable() {
              @Override public void run() {
                continueRunnable.run();
              }
            });
          } catch (Exception e) {
            Log.error(e);
            continueRunnable.run();
          }
        } else {
          continueRunnable.run();
        }
      }
    };

    // When no module MAC is stored, the web call is skipped and the listener is called with status
    // 0, going straight to renaming.
    if (pairedModuleMac != null) {
      final WebServiceCtrl webService = WebServiceCtrl.getInstance();
      // Listener slot 33 is registered before the request is sent, so the response has a handler
      // waiting.
      webService.getDevice().setListener(33, onAssociateModule);
      webService.getDevice().associateModule(pairedModuleMac);
    }
    else {
      onAssociateModule.onMessage(null, 0);
    }

  }

  @Override
  final public int getStatusIconRes(final Integer aSignalStrength, final Integer aCommunicationError, final Integer aBatteryVpc) {
    // A null signal strength sets the first flag and a null communication error sets the second;
    // the battery value picks the band.
    return (settingMapsWgtIconRes(aSignalStrength == null
                                 ,aCommunicationError == null
                                 ,aBatteryVpc));
  }

  /**
   * Returns one of twelve resource ids: three flag groups (both flags, first flag only, otherwise)
   * times four battery bands (<60, 60–69, 70–79, 80 and above). Example: both flags true and
   * battery 65 falls in the first group's second band; first flag false and battery 85 gives the
   * final return.
   */
  private static int settingMapsWgtIconRes(boolean aEnabled, boolean aUp, Integer aBatteryTresh) {
    if (aUp && aEnabled) {
      if (aBatteryTresh < 60)
        return 2130837953;
      if (aBatteryTresh < 70)
        return 2130837950;
      if (aBatteryTresh < 80)
        return 2130837947;
      return 2130837944;
    }
    if (aEnabled) {
      if (aBatteryTresh < 60)
        return 2130837952;
      if (aBatteryTresh < 70)
        return 2130837949;
      if (aBatteryTresh < 80)
        return 2130837946;
      return 2130837943;
    }
    if (aBatteryTresh < 60)
      return 2130837951;
    if (aBatteryTresh < 70)
      return 2130837948;
    if (aBatteryTresh < 80)
      return 2130837945;
    return 2130837942;
  }

  @Override final public void onStart(InstallActivityBase activityBase) {
    // The firmware flag is logged as false before the base class starts the flow.
    log.builder().key("isFirmwareV2").value(false).commit();
    super.onStart(activityBase);
  }

  /**
   * For each refresh, exactly one of the two callbacks is called, depending on the dispatch
   * result.
   */
  public interface RefreshListener {
    void onStationsRefreshed(final ImmutableList<WeatherStation> aWeatherStations);

    void onRefreshError();
  }

  /**
   * Dispatches GetStationDataAction; on failure only onRefreshError runs, otherwise the listener
   * gets an immutable copy of the notifier's list, or null when the notifier holds none.
   */
  public final void refreshStations(final RefreshListener aRefreshListener) {
    globalDispatcher.promise().onCompletion(new ActionCompletion() {
      @Override
      public void onFinished(boolean aActionHasFailed) {
        if (aActionHasFailed) {
          aRefreshListener.onRefreshError();
        } else {
          aRefreshListener.onStationsRefreshed((weatherStationsNotifier.get() != null ? ImmutableList.copyOf(weatherStationsNotifier.get()) : null));
        }
      }
    }).dispatch(new GetStationDataAction());
  }

}
