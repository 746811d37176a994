/*
 * Pages indoor dashboard modules through RecyclerPagerAdapter and receives them as a presenter.
 * present casts the incoming object to a module list. On the main thread it then stores the list,
 * passes it to setItems, restores the page index and stops the click tutorial. A null list only
 * ends loading. Each module maps to an effective view type, which picks the layout in createView,
 * and bindView fills that view from the module at its position. onPageChanged records the page,
 * and updatePageSelection keeps it inside the page count.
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
import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.controllers.WSTutoClickCtrl;
import com.dordatix.dordatix.v2.apps.adapters.RecyclerPagerAdapter;
import com.dordatix.dordatix.v2.apps.widgets.CirclePageIndicator;
import com.dordatix.dordatix.v2.apps.widgets.ViewPageIndicator;
import com.dordatix.dordatix.v2.components.WSComponentMgr;
import com.dordatix.dordatix.v2.dashboard.adapters.interfaces.AdapterLoadingStateListener;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashIndoorModelInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.models.modules.WSDashboardInteriorModule;
import com.dordatix.dordatix.v2.dashboard.manager.NoDataManager;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemAdditionalModuleView;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemBuyModuleView;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemInteriorView;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemNoData;
import com.dordatix.dordatix.v2.wmap.foreground.views.DashboardMapView;
import com.dordatix.utils.tools.StringUtils;

import java.util.List;

public class WSInteriorAdapter extends RecyclerPagerAdapter implements BasePresenter, ViewPageIndicator.OnPageChangedListener
{
    Context                                 context;
    /**
     * -1 until a page is recorded. updatePageSelection turns any out-of-range value into 0.
     */
    public int                              currentPosition = -1;
    public AdapterLoadingStateListener      loadingStateListener;
    public WSDashIndoorModelInteractor      interactor;
    /**
     * Assigned in createView whenever a weather map page is inflated, so it holds the most recent
     * one.
     */
    public DashboardMapView                 mapView;
    public String                           deviceId;
    /**
     * Must be set before present delivers a non-null list, because updatePageSelection calls it
     * without a null check.
     */
    public CirclePageIndicator              pageIndicator;
    
    /**
     * Written only inside present's main-thread runnable. It stays null until the first non-null
     * list, and bindView returns early while it is null.
     */
    List<WSDashboardInteriorModule> modules;
    
    /**
     * Injection fills interactor. The context later supplies the main looper, and a
     * DordatixGenericActivity for the tutorial call.
     */
    public WSInteriorAdapter(Context context)
    {
        this.context = context;
        ((WSComponentMgr) WSApplication.getApp().components()).getDashScope().inject(this);
    }
    
    @Override
    public final void present(Object data)
    {
        // Only the List type is checked at runtime here. Element types are checked when modules
        // are read.
        List<WSDashboardInteriorModule> newModules = (List<WSDashboardInteriorModule>) data;
    
        final List<WSDashboardInteriorModule> derivedModules = newModules;
        Handler handler = new Handler(this.context.getMainLooper());
        // A null list ends the loading state but leaves modules and pages unchanged.
        if(newModules == null)
        {
            handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    if(loadingStateListener != null)
                    {
                        loadingStateListener.onLoadingFinished();
                    }
                }
            });
            return;
        }
        // The list swap, setItems, page selection and tutorial stop all run together in one
        // main-thread runnable, so bindView sees modules and items in step. The context must be a
        // DordatixGenericActivity here.
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                WSInteriorAdapter.this.modules = derivedModules;
                if(loadingStateListener != null)
                {
                    loadingStateListener.onLoadingFinished();
                }
                setItems(modules);
                updatePageSelection();
                WSTutoClickCtrl.getInstance().stopHandleTutorial((DordatixGenericActivity) context);
            }
        });
    }
    
    /**
     * Returns the effective type, so modules without data get a no-data layout instead of their
     * own.
     */
    @Override
    public final int getItemViewType(Object data)
    {
        WSDashboardInteriorModule module = (WSDashboardInteriorModule) data;
        return WSInteriorAdapter.getEffectiveType(module);
    }
    
    /**
     * Inflates one layout per effective type code. A code matching none of them gets a plain empty
     * View.
     */
    @Override
    public final View createView(ViewGroup parent, int moduleType)
    {
        View itemView;
        if(moduleType == WSDashboardInteriorModule.InteriorType.eStationMainModule.code)
        {
            itemView = LayoutInflater.from(parent.getContext()).inflate(2131558718, parent, false);
        }
        else if(moduleType == WSDashboardInteriorModule.InteriorType.eAdditionalModule.code)
        {
            itemView = LayoutInflater.from(parent.getContext()).inflate(2131558717, parent, false);
        }
        else if(moduleType == WSDashboardInteriorModule.InteriorType.eAdditionalModuleBuy.code)
        {
            itemView = LayoutInflater.from(parent.getContext()).inflate(2131558733, parent, false);
        }
        else if(moduleType == WSDashboardInteriorModule.InteriorType.eModuleNoData.code)
        {
            itemView = LayoutInflater.from(parent.getContext()).inflate(2131558727, parent, false);
        }
        else if(moduleType == WSDashboardInteriorModule.InteriorType.eNoDataStationGeneralCase.code)
        {
            itemView = LayoutInflater.from(parent.getContext()).inflate(2131558726, parent, false);
        }
        else if(moduleType == WSDashboardInteriorModule.InteriorType.eWeatherMap.code)
        {
            itemView = LayoutInflater.from(parent.getContext()).inflate(2131558706, parent, false);
            this.mapView = (DashboardMapView) itemView;
        }
        else
        {
            itemView = new View(parent.getContext());
        }
        new StringBuilder("view:").append(itemView);
        return itemView;
    }
    
    @Override
    public final void bindView(View view, int position)
    {
        if(modules == null)
        {
            return;
        }
        WSDashboardInteriorModule item = modules.get(position);
        new StringBuilder("item.type:").append(item.interiorType).append(" ,view: ").append(view.getClass().getName())
                .append(" ,item.deviceId:").append(item.deviceId).append(" ,item.moduleId:").append(item.moduleId);
    
        // Dispatches on the same effective type that chose the view in createView. The first three
        // cases check the view class before casting; the others rely on createView's mapping.
        switch(WSDashboardInteriorModule.InteriorType.fromCode(getEffectiveType(item)))
        {
            case eStationMainModule:
                if(view instanceof WSDashboardItemInteriorView)
                {
                    ((WSDashboardItemInteriorView) view).setDeviceId(item.deviceId);
                }
                break;
            case eAdditionalModule:
                if(view instanceof WSDashboardItemAdditionalModuleView)
                {
                    WSDashboardItemAdditionalModuleView moduleView = (WSDashboardItemAdditionalModuleView) view;
                    String moduleDeviceId = item.deviceId;
                    String moduleId = item.moduleId;
                    // Reload only when the view shows another module
                    if(!StringUtils.areEqual(moduleView.deviceId, moduleDeviceId) || !StringUtils.areEqual(moduleView.moduleId, moduleId))
                    {
                        moduleView.deviceId = moduleDeviceId;
                        moduleView.moduleId = moduleId;
                        moduleView.loaded = false;
                        moduleView.interactor.selectAdditionalModule(moduleDeviceId);
                        moduleView.interactor.toggleAdditionalModule(moduleId);
                        moduleView.interactor.load();
                    }
                }
                break;
            case eAdditionalModuleBuy:
                if(view instanceof WSDashboardItemBuyModuleView)
                {
                    // Fills the purchase card with text resources, a tablet or phone image and the
                    // indoor module type. The subtitle is formatted with countAdditionalModules;
                    // for example, two eAdditionalModule entries give 2.
                    Context context = view.getContext();
                    ((WSDashboardItemBuyModuleView) view).setContent(context.getResources().getString(2131824878),
                                                                     context.getResources().getString(2131824909, Integer.valueOf(countAdditionalModules())),
                                                                     UtilsScreen.isTablet(context) ? 2131231089 : 2131231088,
                                                                     ModuleType.WeatherStationIndoor);
                    ((WSDashboardItemBuyModuleView) view).setActionListener("com.dordatix.dashboard.hide_buy_interior_additional_module",
                                                                            new WSDashboardItemBuyModuleView.WSDashboardItemBuyModuleViewListener() {
                                                                                @Override
                                                                                public final void onAction()
                                                                                {
                                                                                    interactor.load();
                                                                                }
                                                                            });
                }
                break;
            case eWeatherMap:
                ((DashboardMapView) view).setDeviceId(item.deviceId);
                break;
            case eModuleNoData:
                ((WSDashboardItemNoData) view).setDescription(NoDataManager.getNoDataMessage(context, item));
                break;
            case eNoDataStationGeneralCase:
                ((WSDashboardItemNoData) view).setDescription(NoDataManager.getNoDataMessage(context, item));
                break;
            default:
                break;
        }
    }
    
    public final void updatePageSelection()
    {
        // Keeps currentPosition if it lies in 0..getCount()-1, otherwise sets it to 0. With 3
        // pages, 2 is kept while -1 or 3 becomes 0; with no pages it becomes 0. The indicator is
        // then moved to that page.
        boolean shouldResetCurrentPagePosition = currentPosition >= 0 && currentPosition < getCount();
        if(!shouldResetCurrentPagePosition)
        {
            currentPosition = 0;
        }
        pageIndicator.setCurrentItem(currentPosition);
    }
    
    @Override
    public final void onPageChanged(int page)
    {
        // Stored so the next present can restore this page after setItems.
        this.currentPosition = page;
    }
    
    // Station and additional modules without data are shown with a no-data view type
    private static int getEffectiveType(WSDashboardInteriorModule module)
    {
        int type = module.interiorType.code;
        boolean hasData = true;
        
        // Only station and additional modules are remapped. hasData false gives
        // eNoDataStationGeneralCase regardless of hasModuleData. hasData true with hasModuleData
        // false gives eModuleNoData, for example a station whose module reports nothing. Every
        // other type keeps its own code.
        switch(module.interiorType)
        {
            case eStationMainModule:
            case eAdditionalModule:
                hasData = module.hasModuleData;
                if(!module.hasData)
                {
                    type = WSDashboardInteriorModule.InteriorType.eNoDataStationGeneralCase.code;
                    break;
                }
                if(!hasData)
                {
                    type = WSDashboardInteriorModule.InteriorType.eModuleNoData.code;
                }
                break;
            default:
                break;
        }
        return type;
    }
    
    /**
     * Counts by declared type, not effective type, so additional modules without data are
     * included. It is only called from bindView, after the null check on modules.
     */
    private int countAdditionalModules()
    {
        int count = 0;
        for(WSDashboardInteriorModule module : this.modules)
        {
            if(module.interiorType == WSDashboardInteriorModule.InteriorType.eAdditionalModule)
            {
                count++;
            }
        }
        return count;
    }
    
}
