/*
 * Pages through the exterior weather-station modules of a dashboard. Each
 * WSDashboardExteriorModule maps to a view type, with no-data variants when the station or its
 * data is missing. createView inflates the layout for that type, and bindView passes device and
 * module ids to the inflated view's own interactor. Lists come in through present, which switches
 * to the main thread, stores the list, refreshes the items, builds the page-indicator icons and
 * picks a page. present, updatePage and onPageChanged share currentPage and currentType, so the
 * chosen page survives a reload when the same type is still at that index.
 */
package com.dordatix.dordatix.v2.dashboard.adapters;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordatix.legacy.base.models.modules.ModuleType;
import com.dordatix.libraries.base_gui.widgets.DordatixGenericActivity;
import com.dordatix.libraries.module_install.install.interactors.BasePresenter;
import com.dordatix.library.utils.UtilsScreen;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.controllers.WSTutoClickCtrl;
import com.dordatix.dordatix.v2.apps.adapters.PagerAdapterViewPool;
import com.dordatix.dordatix.v2.apps.adapters.RecyclerPagerAdapter;
import com.dordatix.dordatix.v2.apps.widgets.ViewPageIndicator;
import com.dordatix.dordatix.v2.components.WSComponentMgr;
import com.dordatix.dordatix.v2.dashboard.adapters.interfaces.AdapterLoadingStateListener;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashExtAdapterInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.models.modules.WSDashboardExteriorModule;
import com.dordatix.dordatix.v2.dashboard.manager.NoDataManager;
import com.dordatix.dordatix.v2.dashboard.views.ExteriorPageIndicator;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemBuyModuleView;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemExteriorRenmerenView;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemExteriorCyvilorView;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemExteriorView;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemNoData;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemTrafficPollutionView;
import com.dordatix.utils.tools.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements BasePresenter so that lists can be handed in through present, and
 * OnPageChangedListener so that page changes from the indicator update the selection.
 */
public class WSExteriorAdapter extends RecyclerPagerAdapter implements BasePresenter, ViewPageIndicator.OnPageChangedListener {



    private PagerAdapterViewPool viewPool2 = new PagerAdapterViewPool();
    private Map<Object, View> viewsByKey = new HashMap<>();

    /**
     * Holds the last non-null list from present and stays null before that. bindView reads it by
     * position, so it must hold the same items that were passed to setItems.
     */
    List<WSDashboardExteriorModule> modules;
    /**
     * Called on the main thread once for each present call, whether the list is null or not.
     */
    public AdapterLoadingStateListener loadingStateListener;
    public WSDashboardExteriorModule.ExteriorType currentType;
    /**
     * A value of -1 means no page has been chosen yet, and hasValidPage rejects it.
     */
    public int currentPage = -1;
    public String currentDeviceId;
    /**
     * Must be set before a non-null list is presented, because present calls setIcons and
     * setCurrentItem on it without a null check.
     */
    public ExteriorPageIndicator pageIndicator;
    Context context;
    public WSDashExtAdapterInteractor interactor;
    /**
     * The context must be a DordatixGenericActivity, since presentData casts it for the tutorial
     * controller. Injection runs here, so interactor is set before any bind registers a hide
     * listener.
     */
    public WSExteriorAdapter(Context context){
        super();
        this.context = context;
        ((WSComponentMgr)WSApplication.getApp().components()).getDashScope().inject(this);
    }

    /**
     * The pager passes the items given to setItems, and the type comes from resolveViewType, so a
     * module without a station or without data gets a no-data layout.
     */
    @Override
    public final int getItemViewType(Object o) {
        return resolveViewType((WSDashboardExteriorModule) o);
    }

    /**
     * Both buy-module types inflate the same layout, and bindView gives each its own text and
     * image.
     */
    @Override
    public final View createView(ViewGroup parent, int viewType) {

        View convertView;

        if (viewType == WSDashboardExteriorModule.ExteriorType.eTrafficPollution.code) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ws_dashboard_exterior_traffic_pollution, parent, false);
        } else if (viewType == WSDashboardExteriorModule.ExteriorType.eOutdoor.code) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ws_dashboard_exterior_outdoor, parent, false);
        } else if (viewType == WSDashboardExteriorModule.ExteriorType.eRainGauge.code) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ws_dashboard_exterior_raingauge, parent, false);
        } else if (viewType == WSDashboardExteriorModule.ExteriorType.eRenmeren.code) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ws_dashboard_exterior_renmeren, parent, false);
        } else if (viewType == WSDashboardExteriorModule.ExteriorType.eBuyModuleRain.code) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ws_dashboard_buy_module, parent, false);
        } else if (viewType == WSDashboardExteriorModule.ExteriorType.eBuyModuleAnem.code) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ws_dashboard_buy_module, parent, false);
        } else if (viewType == WSDashboardExteriorModule.ExteriorType.eNoDataOutdoor.code) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ws_dashboard_item_no_data, parent, false);
        } else if (viewType == WSDashboardExteriorModule.ExteriorType.eNoDataRain.code) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ws_dashboard_item_no_data_rain, parent, false);
        } else if (viewType == WSDashboardExteriorModule.ExteriorType.eNoDataAnemo.code) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ws_dashboard_item_no_data_anemo, parent, false);
        } else if (viewType == WSDashboardExteriorModule.ExteriorType.eNoDataStationGeneralCase.code) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ws_dashboard_item_no_data_station_general_case, parent, false);
        }else {
            // Any code outside the cases above gets a plain empty View instead of null.
            convertView = new View(parent.getContext());
        }
        return convertView;
    }


    @Override
    public final void bindView(View convertView, int position) {
        // position is an index into modules, so modules and the pager's items must be the same
        // list.
        WSDashboardExteriorModule item = modules.get(position);

        // The type is worked out again from the item rather than taken from convertView, so items
        // without a station or without data reach the no-data cases below.
        final WSDashboardExteriorModule.ExteriorType orientation = WSDashboardExteriorModule.ExteriorType.fromCode(resolveViewType(item));

        //DBG
        new StringBuilder().append("item.type:").append(item.exteriorType).append(" ,view: ").append(convertView.getClass().getName())
                .append(" ,item.deviceId:").append(item.deviceId).append(" ,item.moduleId:").append(item.moduleId);

        switch (orientation) {
            case eOutdoor:
                // Needs both ids, and a recycled view of another class is skipped.
                if(item.deviceId != null && item.moduleId != null && convertView instanceof WSDashboardItemExteriorView) {
                    final WSDashboardItemExteriorView exteriorView = (WSDashboardItemExteriorView) convertView;
                    String newDeviceId = item.deviceId;
                    String newModuleId = item.moduleId;
                    // Reloads only when the view shows a different device or module. For example,
                    // a view showing device A, module M1 that is bound to A/M2 has a different
                    // moduleId and reloads; binding A/M1 again does nothing.
                    if (!StringUtils.areEqual(exteriorView.serialNumber, newDeviceId) || !StringUtils.areEqual(exteriorView.moduleId, newModuleId)) {

                        exteriorView.serialNumber = newDeviceId;
                        exteriorView.moduleId = newModuleId;
                        exteriorView.pendingUpdate = false;
                        // The device is selected before the module is toggled, and load comes last
                        // so that it sees both.
                        exteriorView.interactor.selectOutdoorMain(exteriorView.serialNumber);
                        exteriorView.interactor.toggleOutdoorMain(exteriorView.moduleId);
                        exteriorView.interactor.load();

                        // The traffic view is looked up inside the outdoor layout and given the
                        // same device id. It may be absent from that layout, so it is checked for
                        // null.
                        exteriorView.trafficPollutionView = (WSDashboardItemTrafficPollutionView) exteriorView.findViewById(R.id.traffic_pollution_view);
                        //DBG
                        new StringBuilder("trafficView:").append(exteriorView.trafficPollutionView != null);
                        if (exteriorView.trafficPollutionView != null) {
                            exteriorView.trafficPollutionView.setDeviceId(newDeviceId);
                        }
                    }
                }
                break;
            case eTrafficPollution:
                // Sets the device id on every bind, without the change check used by the other
                // module cases.
                if(convertView instanceof WSDashboardItemTrafficPollutionView) {
                    ((WSDashboardItemTrafficPollutionView)convertView).setDeviceId(item.deviceId);
                }
                break;
            case eRenmeren:
                // Unlike the outdoor case, only the module id must be non-null here.
                if(item.moduleId != null && convertView instanceof WSDashboardItemExteriorRenmerenView) {
                    final WSDashboardItemExteriorRenmerenView exteriorView = (WSDashboardItemExteriorRenmerenView) convertView;
                    String newDeviceId = item.deviceId;
                    String newModuleId = item.moduleId;
                    if (!StringUtils.areEqual(exteriorView.moduleId, newDeviceId) || !StringUtils.areEqual(exteriorView.serialNumber, newModuleId)) {
                        exteriorView.moduleId = newDeviceId;
                        exteriorView.serialNumber = newModuleId;
                        exteriorView.pendingUpdate = false;
                        // Uses the same select, toggle, then load order as the outdoor case.
                        exteriorView.interactor.selectRenmeren(exteriorView.moduleId);
                        exteriorView.interactor.toggleRenmeren(exteriorView.serialNumber);
                        exteriorView.interactor.load();
                    }
                }
                break;
            case eBuyModuleRain:
                if(convertView instanceof WSDashboardItemBuyModuleView) {
                    Context _context = convertView.getContext();

                    final WSDashboardItemBuyModuleView view = (WSDashboardItemBuyModuleView) convertView;
                    // setContent receives the title string, null, a drawable chosen by
                    // UtilsScreen.isTablet, and the module type being offered.
                    view.setContent(_context.getResources().getString(R.string.ws_dashboard_buy_module_rain), null, UtilsScreen.isTablet(_context) ? R.drawable.ws_dash_buy_module_rain_tablet : R.drawable.ws_dash_buy_module_rain_handset, ModuleType.WeatherStationRainGauge);
                    // The listener is replaced on every bind. Hiding the card reloads through the
                    // adapter's injected interactor, not the view's own.
                    view.setHideAction("com.dordatix.dashboard.hide_buy_raingauge_module", new WSDashboardItemBuyModuleView.WSDashboardItemBuyModuleViewListener() {
                        @Override
                        public void onModuleHidden() {
                            interactor.load();
                        }
                    });
                }
                break;
            case eBuyModuleAnem:
                if(convertView instanceof WSDashboardItemBuyModuleView) {
                    Context _context = convertView.getContext();
                    final WSDashboardItemBuyModuleView view = (WSDashboardItemBuyModuleView) convertView;
                    view.setContent(_context.getResources().getString(R.string.ws_dashboard_buy_module_anem), null, UtilsScreen.isTablet(_context) ? R.drawable.ws_dash_buy_module_anem_tablet : R.drawable.ws_dash_buy_module_anem_handset, ModuleType.WeatherStationRenmeren);
                    view.setHideAction("com.dordatix.dashboard.hide_buy_renmeren_module", new WSDashboardItemBuyModuleView.WSDashboardItemBuyModuleViewListener() {
                        @Override
                        public void onModuleHidden() {
                            interactor.load();
                        }
                    });
                }
                break;
            case eRainGauge:
                // Follows the same change check and select, toggle, load order as the outdoor
                // case, through the Cyvilor calls.
                if(item.moduleId != null && convertView instanceof WSDashboardItemExteriorCyvilorView) {
                    final WSDashboardItemExteriorCyvilorView view =(WSDashboardItemExteriorCyvilorView)convertView;
                    String newDeviceId = item.deviceId;
                    String newModuleId = item.moduleId;
                    if (!StringUtils.areEqual(view.serialNumber, newDeviceId) || !StringUtils.areEqual(view.moduleId, newModuleId)) {
                        view.serialNumber = newDeviceId;
                        view.moduleId = newModuleId;
                        view.pendingUpdate = false;
                        view.interactor.selectCyvilor(view.serialNumber);
                        view.interactor.toggleCyvilor(view.moduleId);
                        view.interactor.load();
                    }
                }
                break;
            // The casts in the no-data cases have no instanceof check, so each no-data layout
            // inflated in createView must have a WSDashboardItemNoData at its root.
            case eNoDataAnemo:
                ((WSDashboardItemNoData)convertView).setDescription(NoDataManager.getNoDataMessage(context, item));
                break;
            case eNoDataOutdoor:
                ((WSDashboardItemNoData)convertView).setDescription(NoDataManager.getNoDataMessage(context, item));
                break;
            case eNoDataRain:
                ((WSDashboardItemNoData)convertView).setDescription(NoDataManager.getNoDataMessage(context, item));
                break;
            case eNoDataStationGeneralCase:
                ((WSDashboardItemNoData)convertView).setDescription(NoDataManager.getNoDataMessage(context, item));
                break;
        }
    }

    /**
     * May be called off the main thread; every change to state and every listener call is posted
     * to the main looper of context.
     */
    @Override
    final public void present(Object data) {
        // This is an unchecked cast, so data must be a List of WSDashboardExteriorModule or null.
        final List<WSDashboardExteriorModule> list = (List<WSDashboardExteriorModule>)data;
        new StringBuilder().append("presentData  data null: ").append(list == null);

        // Each call makes a new Handler, but posts to the same looper run in order, so two present
        // calls are applied in the order they were made.
        Handler mainThread = new Handler(context.getMainLooper());
        if (list != null) {
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    // modules is assigned before setItems, so any bind that setItems triggers
                    // reads the new list.
                    modules = list;

                    if (loadingStateListener != null) {
                        loadingStateListener.onLoadingFinished();
                    }

                    setItems(list);

                    // Records the first module whose hasSensor is true; a null hasSensor counts as
                    // false. For example, hasSensor values [false, true, null] give index 1.
                    Integer firstIndexWithSensor = null;
                    int index = 0;
                    ArrayList<Integer> icons = new ArrayList<Integer>();
                    if (modules != null) {
                        for (WSDashboardExteriorModule module : modules) {

                            if(firstIndexWithSensor == null) {
                                if(module.hasSensor != null && module.hasSensor) {
                                    firstIndexWithSensor = index;
                                }
                            }

                            // Adds one icon for each module whose type has a case here, and other
                            // types add none, so there can be fewer icons than modules. For
                            // example, [eOutdoor, eRainGauge, eBuyModuleAnem] gives the outdoor,
                            // rain and wind icons.
                            switch (module.exteriorType) {
                                case eOutdoor:
                                    icons.add(R.drawable.ws_dash_ext_outdoor);
                                    break;
                                case eRainGauge:
                                case eBuyModuleRain:
                                    icons.add(R.drawable.ws_dash_ext_rain);
                                    break;
                                case eRenmeren:
                                case eBuyModuleAnem:
                                    icons.add(R.drawable.ws_dash_ext_wind);
                                    break;
                                case eTrafficPollution:
                                    icons.add(R.drawable.ws_dash_traffic);
                                    break;
                            }
                            index++;
                        }
                    }

                    // Also runs for an empty list, which sets an empty icon array.
                    pageIndicator.setIcons(icons.toArray(new Integer[icons.size()]));

                    // If no module has a sensor, updatePage keeps or repairs the current page;
                    // otherwise the first module with a sensor is selected, replacing the user's
                    // page.
                    if(firstIndexWithSensor == null) {
                        updatePage();
                    } else {
                        if(modules != null) {
                            int index2 = firstIndexWithSensor;
                            if(index2 < modules.size()) {
                                final WSDashboardExteriorModule module = modules.get(index2);
                                currentPage = index2;
                                currentType = module.exteriorType;
                            }
                        }

                        if(currentType != null) {
                            //DBG
                            new StringBuilder().append("ddd updatePage currentPage:").append(currentPage).append("   currentPageType:").append(currentType.toString());
                        }

                        // hasValidPage compares against getCount, the item count just set by
                        // setItems.
                        if(hasValidPage()) {
                            pageIndicator.setCurrentItem(currentPage);
                        }
                    }
                    // Tutorial handling is stopped after every non-null present, even when the
                    // page stays the same.
                    WSTutoClickCtrl.getInstance().stopHandleTutorial((DordatixGenericActivity)context);
                }
            });
        } else {
            // A null list only reports that loading has finished; modules, items and the selected
            // page stay as they were.
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (loadingStateListener != null) {
                        loadingStateListener.onLoadingFinished();
                    }                }
            });
        }

    }

    /**
     * Keeps currentPage while it is in range and still holds currentType; otherwise moves to the
     * first module that is not traffic pollution. For example, with currentPage 2 and a new list
     * [eTrafficPollution, eOutdoor], the page is out of range, so page 1 and eOutdoor are chosen.
     * If every module is traffic pollution, or modules is null, the old page and type stay.
     */
    public final void updatePage() {
        // The checks are ordered so that modules.get only runs with a non-null list and an index
        // that hasValidPage accepts. This relies on getCount matching modules.size().
        if(hasValidPage() == false || modules == null || currentType != modules.get(currentPage).exteriorType) {
            if(modules != null) {
                int index = 0;
                for (WSDashboardExteriorModule module : modules) {

                    if(module.exteriorType != WSDashboardExteriorModule.ExteriorType.eTrafficPollution) {
                        currentPage = index;
                        currentType = module.exteriorType;
                        break;
                    }
                    index++;
                }
            }

        }
        if(currentType != null) {
            //DBG
            new StringBuilder().append("ddd updatePage currentPage:").append(currentPage).append("   currentPageType:").append(currentType.toString());
        }

        if(hasValidPage()) {
            pageIndicator.setCurrentItem(currentPage);
        }
    }


    /**
     * The range is checked against the pager's getCount, not modules, and the starting value of -1
     * fails it.
     */
    final boolean hasValidPage(){
        return currentPage >= 0 && currentPage < getCount();
    }

    /**
     * A missing station takes priority: if hasStation is false, the general no-data code is used
     * whatever the type. With a station but no data, only outdoor, rain gauge and Renmeren switch
     * to their no-data codes. Other types, such as buy-module or traffic pollution, keep their own
     * code, so for example eTrafficPollution without data still gets the traffic layout.
     */
    private static int resolveViewType(WSDashboardExteriorModule item) {
        int viewType = item.exteriorType.code;

        if(!item.hasStation) {
            viewType = WSDashboardExteriorModule.ExteriorType.eNoDataStationGeneralCase.code;
        }else if(!item.hasData) {
            switch (item.exteriorType) {
                case eOutdoor:
                    viewType = WSDashboardExteriorModule.ExteriorType.eNoDataOutdoor.code;
                    break;
                case eRainGauge:
                    viewType = WSDashboardExteriorModule.ExteriorType.eNoDataRain.code;
                    break;
                case eRenmeren:
                    viewType = WSDashboardExteriorModule.ExteriorType.eNoDataAnemo.code;
                    break;
            }
        }

        return viewType;
    }

    @Override
    public void onPageChanged(int currentPosition) {
        currentPage = currentPosition;
        if(modules != null && currentPosition >= 0 && currentPosition < modules.size()) {
            final WSDashboardExteriorModule module = modules.get(currentPosition);
            currentType = module.exteriorType;
        }
    }
}
