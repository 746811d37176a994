/*
 * Lists every class that receives field injection while the dashboard scope is active. Each method
 * takes an existing instance and fills in its injected members. Callers invoke these methods
 * themselves, as the auto-login dialog does from its constructor through the component manager's
 * dash scope.
 */
package com.dordatix.dordatix.v2.components;

import com.dordatix.legacy.base.application.NAComponentGeneric;
import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.WSDashboardActivity;
import com.dordatix.dordatix.appwidget.AppWidgetReceiver;
import com.dordatix.dordatix.appwidget.ConfigureWidgetActivity;
import com.dordatix.dordatix.v2.dashboard.fragments.graphs.WSGraphMeasuresListAdapter;
import com.dordatix.dordatix.v2.dashboard.fragments.graphs.WSGraphStationsListAdapter;
import com.dordatix.dordatix.appwidget.WidgetConfigurationActivity;
import com.dordatix.dordatix.appwidget.WidgetUpdateService;
import com.dordatix.dordatix.v2.autologin.AutoLoginDialog;
import com.dordatix.dordatix.v2.dashboard.WSNavigationDrawerCtrl;
import com.dordatix.dordatix.v2.dashboard.adapters.WSExteriorAdapter;
import com.dordatix.dordatix.v2.dashboard.adapters.WSForecastAdapter;
import com.dordatix.dordatix.v2.dashboard.adapters.WSInteriorAdapter;
import com.dordatix.dordatix.v2.dashboard.fragments.WSDashboardFragment;
import com.dordatix.dordatix.v2.dashboard.fragments.WSFirstUseFragment;
import com.dordatix.dordatix.v2.dashboard.fragments.WSForecastFragment;
import com.dordatix.dordatix.v2.dashboard.fragments.WSViewWebSettingsFragment;
import com.dordatix.dordatix.v2.dashboard.graphs.DeviceMeasureApi;
import com.dordatix.dordatix.v2.dashboard.graphs.GraphView;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardFavoriteStarView;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemAdditionalModuleView;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemBuyModuleView;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemExteriorRenmerenView;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemExteriorCyvilorView;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemExteriorView;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemInteriorView;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemTrafficPollutionView;
import com.dordatix.dordatix.v2.dashboard.views.WSGradientBackgroundView;
import com.dordatix.dordatix.v2.wmap.foreground.views.DashboardMapView;
import com.dordatix.dordatix.v2.wmap.foreground.views.WeatherMapView;

/**
 * Bindings annotated with this same scope are created once per instance of this component and are
 * shared by all the classes injected through it.
 */
@NAComponentGeneric.DashScope
public interface WSDashComponent {
    /**
     * Dagger chooses the overload by the argument's declared type, so passing a subclass through a
     * supertype reference injects only the supertype's members.
     */
    void inject(WSApplication application);

    void inject(WSDashboardActivity wsPluginDordatix);

    void inject(WidgetConfigurationActivity widgetConfigurationActivity);

    void inject(WidgetUpdateService widgetUpdateService);

    void inject(AppWidgetReceiver appWidgetReceiver);

    /**
     * Written fully qualified because the service class is not imported.
     */
    void inject(com.dordatix.base.request.gcm.services.GcmInstanceIdListenerService service);

    /**
     * Sets the dialog's interactor through its members injector. The dialog must call this before
     * it is shown, because onStart uses the interactor without a null check.
     */
    void inject(AutoLoginDialog autoLoginDialog);

    void inject(WSNavigationDrawerCtrl wsNavigationDrawerCtrl);

    void inject(WSExteriorAdapter wsExteriorAdapter);

    void inject(WSForecastAdapter wsForecastAdapter);

    void inject(WSInteriorAdapter wsInteriorAdapter);

    void inject(WSDashboardFragment wsDashboardFragment);

    void inject(WSFirstUseFragment wsFirstUseFragment);

    void inject(WSForecastFragment wsForecastFragment);

    void inject(WSViewWebSettingsFragment wsViewWebSettingsFragment);

    void inject(DeviceMeasureApi deviceMeasureApi);

    void inject(GraphView graphView);

    void inject(WSDashboardFavoriteStarView wsDashboardFavoriteStarView);

    void inject(WSDashboardItemAdditionalModuleView wsDashboardItemAdditionalModuleView);

    void inject(WSDashboardItemBuyModuleView wsDashboardItemBuyModuleView);

    void inject(WSDashboardItemExteriorRenmerenView wsDashboardItemExteriorRenmerenView);

    void inject(WSDashboardItemExteriorCyvilorView wsDashboardItemExteriorCyvilorView);

    void inject(WSDashboardItemExteriorView wsDashboardItemExteriorView);

    void inject(WSDashboardItemInteriorView wsDashboardItemInteriorView);

    void inject(WSDashboardItemTrafficPollutionView wsDashboardItemTrafficPollutionView);

    void inject(WSGradientBackgroundView wsGradientBackgroundView);

    void inject(DashboardMapView dashboardMapView);

    void inject(WeatherMapView weatherMapView);

    /**
     * The two widget configuration activities are registered separately, and each overload injects
     * only its own class's members.
     */
    void inject(ConfigureWidgetActivity configureWidgetActivity);

    void inject(WSGraphMeasuresListAdapter wsGraphMeasuresListAdapter);

    void inject(WSGraphStationsListAdapter wsGraphStationsListAdapter);
}
