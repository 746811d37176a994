/*
 * Gathers static creation methods that each build one interactor for the dashboard, graphs,
 * widget, install screens, sign-in, feedback or weather map. Each one calls new on its
 * implementation with the notifiers and services passed in. No method keeps state or reuses an
 * object, so every call yields a new interactor and any sharing comes only from the arguments the
 * caller hands over. Many dashboard interactors take the live station, forecast and user notifiers
 * together with their preview counterparts and the PreviewDataManager, so one object can serve
 * both real and preview data. The Factory classes in this package call these methods from get()
 * and reject a null result.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.module;

import android.content.Context;

import com.dordatix.android.push.FCMRegistration;
import com.dordatix.auth.AuthManager;
import com.dordatix.auth.oauth.AuthScope;
import com.dordatix.base.request.tools.TimeServer;
import com.dordatix.legacy.base.netflux.notifier.UserNotifier;
import com.dordatix.legacy.base.request.api.interactors.SignInteractor;
import com.dordatix.legacy.base.request.api.interactors.SignInteractorImpl;
import com.dordatix.legacy.base.weatherstation.api.models.wmap.WmapApi;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.ForecastsNotifier;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;
import com.dordatix.mgt.MgtClient;
import com.dordatix.dordatix.appwidget.WidgetInteractor;
import com.dordatix.dordatix.appwidget.WidgetInteractorImpl;
import com.dordatix.dordatix.main.WeatherStationClient.interactors.WSDashFragmentInteractor;
import com.dordatix.dordatix.main.WeatherStationClient.interactors.WSDashFragmentInteractorImpl;
import com.dordatix.dordatix.main.feedbackcenter.FeedbackCenterInteractor;
import com.dordatix.dordatix.main.feedbackcenter.FeedbackCenterInteractorImpl;
import com.dordatix.dordatix.netflux.WSGlobalDispatcher;
import com.dordatix.dordatix.netflux.notifiers.NewDeviceSelectedUniNotifier;
import com.dordatix.dordatix.netflux.notifiers.RoutingUniNoCacheNotifier;
import com.dordatix.dordatix.netflux.notifiers.preview.PreviewForecastNotifier;
import com.dordatix.dordatix.netflux.notifiers.preview.PreviewStationNotifier;
import com.dordatix.dordatix.netflux.notifiers.preview.PreviewUserNotifier;
import com.dordatix.dordatix.utils.DemoManager;
import com.dordatix.dordatix.v2.dashboard.WSDashboardForecastContract;
import com.dordatix.dordatix.v2.dashboard.graphs.WSGraphContract;
import com.dordatix.dordatix.v2.dashboard.graphs.WSGraphInteractorImpl;
import com.dordatix.dordatix.v2.dashboard.interactors.WSDashboardGradientInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.impl.WSDashExtAdapterInteractorImpl;
import com.dordatix.dordatix.v2.dashboard.interactors.impl.WSDashFavoriteStarInteractorImpl;
import com.dordatix.dordatix.v2.dashboard.interactors.impl.WSDashIndoorModelAdditionalInteractorImpl;
import com.dordatix.dordatix.v2.dashboard.interactors.impl.WSDashIndoorModelInteractorImpl;
import com.dordatix.dordatix.v2.dashboard.interactors.impl.WSDashIndoorModelMainInteractorImpl;
import com.dordatix.dordatix.v2.dashboard.interactors.impl.WSDashIndoorModelMapInteractorImpl;
import com.dordatix.dordatix.v2.dashboard.interactors.impl.WSDashOutdoorMainInteractorImpl;
import com.dordatix.dordatix.v2.dashboard.interactors.impl.WSDashOutdoorModelRenmerenInteractorImpl;
import com.dordatix.dordatix.v2.dashboard.interactors.impl.WSDashOutdoorCyvilorInteractorImpl;
import com.dordatix.dordatix.v2.dashboard.interactors.impl.WSDashTrafficPollutionInteractorImpl;
import com.dordatix.dordatix.v2.dashboard.interactors.impl.WSDashboardForecastDataInteractorImpl;
import com.dordatix.dordatix.v2.dashboard.interactors.impl.WSDashboardGradientInteractorImpl;
import com.dordatix.dordatix.v2.dashboard.interactors.impl.WSDashboardInteractorImpl;
import com.dordatix.dordatix.v2.dashboard.interactors.impl.WSNavigationDeviceListInteractorImpl;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashExtAdapterInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashFavoriteStarInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashIndoorModelInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashIndoorModelMainInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashIndoorModelMapInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashOutdoorMainInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashOutdoorModelRenmerenInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashOutdoorCyvilorInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashTrafficPollutionInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashboardInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashboardItemAdditionalModuleInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSNavigationDeviceListInteractor;
import com.dordatix.dordatix.v2.wmap.background.PreviewDataManager;
import com.dordatix.dordatix.v2.wmap.background.WeatherMapViewInteractor;
import com.dordatix.dordatix.v2.wmap.background.WeatherMapViewInteractorImpl;
import com.dordatix.storage.StorageManager;

import java.util.EnumSet;

/**
 * The class has no fields and every method is static, so two calls share nothing unless the caller
 * passes the same notifier or manager instances to both; callers reach the methods through the
 * class name.
 */
public class WSInteractorsModule {

    /**
     * Parameters are in the same order as the constructor's. The cyvilor and forecast-data
     * methods take the station notifier first instead, so check the order when copying a call
     * between them. Each live notifier is paired with its preview counterpart, and the preview
     * data manager comes last.
     */
    static WSDashOutdoorMainInteractor createOutdoorMainInteractor(ForecastsNotifier forecastsNotifier,
                                                                   WeatherStationsNotifier weatherStationsNotifier,
                                                                   UserNotifier userNotifier,
                                                                   PreviewForecastNotifier previewForecastNotifier,
                                                                   PreviewStationNotifier previewStationNotifier,
                                                                   PreviewUserNotifier previewUserNotifier,
                                                                   PreviewDataManager previewDataManager) {
        // All seven parameter types are distinct, so the compiler refuses a misordered call to
        // this method instead of silently crossing live and preview sources; the arguments reach
        // the constructor in the positions they arrive.
        return new WSDashOutdoorMainInteractorImpl(forecastsNotifier, weatherStationsNotifier, userNotifier, previewForecastNotifier, previewStationNotifier, previewUserNotifier, previewDataManager);
    }

    /**
     * Only the live station and user notifiers are handed over, with no preview notifier and no
     * PreviewDataManager, so nothing this method supplies lets the indoor main interactor read
     * preview data.
     */
    static WSDashIndoorModelMainInteractor createIndoorModelMainInteractor(WeatherStationsNotifier weatherStationsNotifier,
                                                                           UserNotifier userNotifier) {
        return new WSDashIndoorModelMainInteractorImpl(weatherStationsNotifier, userNotifier);
    }

    /**
     * Station and user sources arrive in live and preview form plus the PreviewDataManager, but
     * there is no forecast notifier of either kind, unlike the outdoor main and cyvilor creators.
     */
    static WSDashOutdoorModelRenmerenInteractor createOutdoorModelRenmerenInteractor(WeatherStationsNotifier weatherStationsNotifier,
                                                                                         UserNotifier userNotifier,
                                                                                         PreviewStationNotifier previewStationNotifier,
                                                                                         PreviewUserNotifier previewUserNotifier,
                                                                                         PreviewDataManager previewDataManager) {
        return new WSDashOutdoorModelRenmerenInteractorImpl(weatherStationsNotifier, userNotifier, previewStationNotifier, previewUserNotifier, previewDataManager);
    }

    /**
     * Takes the same seven types as createOutdoorMainInteractor with only the first two swapped;
     * because those two types differ, pasting an argument list from one call into the other fails
     * to compile rather than mixing up the sources.
     */
    static WSDashOutdoorCyvilorInteractor createOutdoorCyvilorInteractor(WeatherStationsNotifier weatherStationsNotifier,
                                                                                 ForecastsNotifier forecastsNotifier,
                                                                                 UserNotifier userNotifier,
                                                                                 PreviewForecastNotifier previewForecastNotifier,
                                                                                 PreviewStationNotifier previewStationNotifier,
                                                                                 PreviewUserNotifier previewUserNotifier,
                                                                                 PreviewDataManager previewDataManager) {
        return new WSDashOutdoorCyvilorInteractorImpl(weatherStationsNotifier, forecastsNotifier, userNotifier, previewForecastNotifier, previewStationNotifier, previewUserNotifier, previewDataManager);
    }

    /**
     * This has the same parameter set and order as the cyvilor method. The forecast contract
     * interactor is built from both live and preview station, forecast and user sources.
     */
    static WSDashboardForecastContract.Interactor createForecastDataInteractor(WeatherStationsNotifier weatherStationsNotifier,
                                                                               ForecastsNotifier forecastsNotifier,
                                                                               UserNotifier userNotifier,
                                                                               PreviewForecastNotifier previewForecastNotifier,
                                                                               PreviewStationNotifier previewStationNotifier,
                                                                               PreviewUserNotifier previewUserNotifier,
                                                                               PreviewDataManager previewDataManager) {
        // The result is typed as the nested Interactor of WSDashboardForecastContract rather than
        // a standalone interface, so anything that wants this object must ask for that nested
        // type.
        return new WSDashboardForecastDataInteractorImpl(weatherStationsNotifier, forecastsNotifier, userNotifier, previewForecastNotifier, previewStationNotifier, previewUserNotifier, previewDataManager);
    }


    /**
     * Takes the same two live notifiers as the indoor main creator but returns the broader
     * WSDashboardItemAdditionalModuleInteractor type, so callers get only that interface's
     * methods, not an indoor-specific one.
     */
    static WSDashboardItemAdditionalModuleInteractor createIndoorModelAdditionalInteractor(WeatherStationsNotifier weatherStationsNotifier,
                                                                                           UserNotifier userNotifier) {
        return new WSDashIndoorModelAdditionalInteractorImpl(weatherStationsNotifier, userNotifier);
    }

    /**
     * Only forecast data is wired in: the live forecast notifier, its preview counterpart and the
     * PreviewDataManager; no station or user notifier is given.
     */
    static WSDashTrafficPollutionInteractor createTrafficPollutionInteractor(ForecastsNotifier forecastsNotifier,
                                                                             PreviewForecastNotifier previewForecastNotifier,
                                                                             PreviewDataManager previewDataManager) {

        return new WSDashTrafficPollutionInteractorImpl(forecastsNotifier, previewForecastNotifier, previewDataManager);
    }

    static SignInteractor createSignInteractor(AuthManager authManager,
                                               MgtClient mgtClient,
                                               StorageManager storageManager,
                                               FCMRegistration fcmRegistration) {
        // The scope set is fixed here rather than taken from the caller: read access to stations
        // and read and write access to thermostats. EnumSet.of builds a new set on each call, so
        // no set instance is shared between interactors. Adding or removing an AuthScope in this
        // line changes what every sign interactor built here is given.
        return new SignInteractorImpl(authManager, mgtClient,
                EnumSet.of(AuthScope.ReadStation, AuthScope.ReadThermostat, AuthScope.WriteThermostat),
                storageManager, fcmRegistration);
    }

    /**
     * This is the only dashboard creator that takes an Android Context; the reference passes
     * straight to the implementation, so whichever Context the caller supplies, application or
     * activity, is the one the interactor receives.
     */
    static WSDashboardInteractor createDashboardInteractor(WeatherStationsNotifier weatherStationsNotifier,
                                                           UserNotifier userNotifier, Context context) {
        return new WSDashboardInteractorImpl(weatherStationsNotifier, userNotifier, context);
    }

    static WSDashExtAdapterInteractor createDashboardExteriorInteractor(StorageManager storageManager,
                                                                        WeatherStationsNotifier weatherStationsNotifier,
                                                                        ForecastsNotifier forecastsNotifier,
                                                                        PreviewStationNotifier previewStationNotifier,
                                                                        PreviewForecastNotifier previewForecastNotifier,
                                                                        PreviewDataManager previewDataManager,
                                                                        TimeServer timeServer) {
        // StorageManager leads the parameter list and TimeServer closes it, around the live and
        // preview station and forecast notifiers; the arguments reach the constructor in exactly
        // this order.
        return new WSDashExtAdapterInteractorImpl(storageManager, weatherStationsNotifier, forecastsNotifier, previewStationNotifier, previewForecastNotifier, previewDataManager, timeServer);
    }

    static WSDashIndoorModelInteractor createDashboardInteriorInteractor(WeatherStationsNotifier weatherStationsNotifier,
                                                                         PreviewStationNotifier previewStationNotifier,
                                                                         NewDeviceSelectedUniNotifier newDeviceSelectedUniNotifier,
                                                                         PreviewDataManager previewDataManager,
                                                                         StorageManager storageManager,
                                                                         DemoManager demoManager,
                                                                         TimeServer timeServer) {
        // Besides the live and preview station sources, this creator passes
        // NewDeviceSelectedUniNotifier, DemoManager and TimeServer. It has no forecast notifier,
        // and StorageManager sits after the PreviewDataManager here, not first as in the exterior
        // creator.
        return new WSDashIndoorModelInteractorImpl(weatherStationsNotifier, previewStationNotifier, newDeviceSelectedUniNotifier, previewDataManager, storageManager, demoManager, timeServer);
    }

    static WSNavigationDeviceListInteractor createNavigationDeviceListInteractor(WSGlobalDispatcher globalDispatcher,
                                                                                 WeatherStationsNotifier weatherStationsNotifier,
                                                                                 UserNotifier userNotifier,
                                                                                 PreviewDataManager previewDataManager) {
        // The global dispatcher comes first, followed by the live station and user notifiers; of
        // the preview side only the PreviewDataManager is passed, with no preview notifier.
        return new WSNavigationDeviceListInteractorImpl(globalDispatcher, weatherStationsNotifier, userNotifier, previewDataManager);
    }

    static WSDashboardGradientInteractor createDashboardGradientInteractor(WeatherStationsNotifier weatherStationsNotifier,
                                                                           ForecastsNotifier forecastsNotifier,
                                                                           PreviewDataManager previewDataManager,
                                                                           PreviewForecastNotifier previewForecastNotifier,
                                                                           PreviewStationNotifier previewStationNotifier) {
        // PreviewDataManager sits third, between the live and the preview notifiers, instead of
        // last as in the outdoor creators; the call keeps that same order, so check positions when
        // editing either list.
        return new WSDashboardGradientInteractorImpl(weatherStationsNotifier, forecastsNotifier, previewDataManager, previewForecastNotifier, previewStationNotifier);

    }

    static WidgetInteractor createWidgetInteractor(Context context,
                                                   WSGlobalDispatcher globalDispatcher,
                                                   WeatherStationsNotifier weatherStationsNotifier,
                                                   UserNotifier userNotifier,
                                                   ForecastsNotifier forecastsNotifier,
                                                   TimeServer timeServer,
                                                   AuthManager authManager) {
        // The widget interactor receives only live sources plus TimeServer and AuthManager, with
        // no preview notifier or PreviewDataManager; Context comes first here, unlike the
        // dashboard creator where it comes last.
        return new WidgetInteractorImpl(context, globalDispatcher, weatherStationsNotifier, userNotifier, forecastsNotifier, timeServer, authManager);
    }

    static WSDashFragmentInteractor createDashFragmentInteractor(AuthManager authManager,
                                                                 WSGlobalDispatcher globalDispatcher,
                                                                 WeatherStationsNotifier weatherStationsNotifier,
                                                                 RoutingUniNoCacheNotifier routingUniNoCacheNotifier,
                                                                 FCMRegistration fcmRegistration) {
        // RoutingUniNoCacheNotifier is taken only by this creator. AuthManager and FCMRegistration
        // are the same types the sign interactor creator takes, so passing one shared instance of
        // each gives both interactors the same objects.
        return new WSDashFragmentInteractorImpl(authManager, globalDispatcher, weatherStationsNotifier, routingUniNoCacheNotifier, fcmRegistration);
    }

    static WeatherMapViewInteractor createWeatherMapViewInteractor(WmapApi wmapApi,
                                                                   UserNotifier userNotifier,
                                                                   WeatherStationsNotifier weatherStationsNotifier) {
        // WmapApi leads, followed by the user notifier and then the station notifier, an order
        // different from most creators here, which put the station notifier first.
        return new WeatherMapViewInteractorImpl(wmapApi, userNotifier, weatherStationsNotifier);
    }

    static WSDashFavoriteStarInteractor createDashFavoriteStarInteractor(WeatherStationsNotifier weatherStationsNotifier,
                                                                         PreviewStationNotifier previewStationNotifier,
                                                                         PreviewDataManager previewDataManager,
                                                                         WmapApi wmapApi,
                                                                         StorageManager storageManager,
                                                                         DemoManager demoManager) {
        // WmapApi, StorageManager and DemoManager join the live and preview station sources; the
        // arguments go through in their declared order.
        return new WSDashFavoriteStarInteractorImpl(weatherStationsNotifier, previewStationNotifier, previewDataManager, wmapApi, storageManager, demoManager);
    }

    static WSDashIndoorModelMapInteractor createDashIndoorModelMapInteractor(WeatherStationsNotifier weatherStationsNotifier,
                                                                             PreviewStationNotifier previewStationNotifier,
                                                                             PreviewDataManager previewDataManager) {
        // The last two arguments are swapped on the way through: this method takes the preview
        // station notifier before the PreviewDataManager, but the constructor call passes the
        // PreviewDataManager second and the preview station notifier third.
        return new WSDashIndoorModelMapInteractorImpl(weatherStationsNotifier, previewDataManager, previewStationNotifier);
    }

    static FeedbackCenterInteractor createFeedbackCenterInteractor(final UserNotifier userNotifier, WeatherStationsNotifier weatherStationsNotifier) {
        // The final modifier on userNotifier only blocks reassignment inside this method; both
        // notifiers go straight to the implementation in declared order.
        return new FeedbackCenterInteractorImpl(userNotifier, weatherStationsNotifier);
    }

    /**
     * The legacy install screen's interactor (WSInstallActivity through WSInstallComponent), on the
     * station notifier.
     */
    static com.dordatix.libraries.module_install.install.interactors.InstallActivityInteractorBase provideWSInstallActivityInteractor(WeatherStationsNotifier weatherStationsNotifier) {
        // The declared return type is the base interface from the module_install library package,
        // while the object built is the app's own WSInstallActivityInteractorImpl, so callers see
        // only that library-side contract.
        return new com.dordatix.dordatix.main.install.interactors.WSInstallActivityInteractorImpl(weatherStationsNotifier);
    }

    static WSGraphContract.Interactor createGraphInteractor(final WeatherStationsNotifier weatherStationsNotifier,
                                                            final PreviewDataManager previewDataManager,
                                                            final PreviewStationNotifier previewStationNotifier,
                                                            final UserNotifier userNotifier,
                                                            final StorageManager storageManager) {
        // The final parameters only stop reassignment in the method; arguments reach
        // WSGraphInteractorImpl in their declared order, with the user notifier and StorageManager
        // after the preview sources.
        return new WSGraphInteractorImpl(weatherStationsNotifier, previewDataManager, previewStationNotifier, userNotifier, storageManager);
    }

    /** The legacy install screen's module list interactor (WSInstallComponent), on the dispatcher and station notifier. */
    static com.dordatix.dordatix.main.install.modules_install.interactor.InstallModulesInteractor getInstallModulesInteractor(WSGlobalDispatcher globalDispatcher,
                                                                                                                            WeatherStationsNotifier weatherStationsNotifier) {
        // Both the interface and the implementation are named by their full package path rather
        // than imported, and the dispatcher goes before the station notifier.
        return new com.dordatix.dordatix.main.install.modules_install.interactor.InstallModulesInteractorImpl(globalDispatcher, weatherStationsNotifier);
    }

    /** The GL graph renderer's interactor: live stations and the user (its units). */
    static com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSGLRendererInteractor createRendererInteractor(WeatherStationsNotifier weatherStationsNotifier,
                                                                                                                   UserNotifier userNotifier) {
        // The user notifier follows the station notifier in the call, matching the parameter
        // order; no preview source is passed to the renderer.
        return new com.dordatix.dordatix.v2.dashboard.interactors.impl.WSGLRendererInteractorImpl(weatherStationsNotifier, userNotifier);
    }

    /** The graph's measure list: live stations, or the preview station while the preview is active. */
    static com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSGraphMesureListInteractor createMeasureListInteractor(WeatherStationsNotifier weatherStationsNotifier,
                                                                                                                           PreviewStationNotifier previewStationNotifier,
                                                                                                                           PreviewDataManager previewDataManager) {
        // Three arguments pass through in their declared order; the Mesure spelling in both type
        // names must be kept when referring to them.
        return new com.dordatix.dordatix.v2.dashboard.interactors.impl.WSGraphMesureListInteractorImpl(weatherStationsNotifier, previewStationNotifier, previewDataManager);
    }

    /** The graph's station list: live stations, the preview state and the stored selection. */
    static com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSGraphStationListInterator createStationListInteractor(WeatherStationsNotifier weatherStationsNotifier,
                                                                                                                           PreviewDataManager previewDataManager,
                                                                                                                           com.dordatix.base.tools.storage.StorageManager storageManager) {
        // This StorageManager is com.dordatix.base.tools.storage.StorageManager, a different type
        // from the imported com.dordatix.storage.StorageManager the other creators take, so an
        // instance of the other type cannot be passed here.
        return new com.dordatix.dordatix.v2.dashboard.interactors.impl.WSGraphStationListInteratorImpl(weatherStationsNotifier, previewDataManager, storageManager);
    }

}
