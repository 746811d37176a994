/*
 * Shows the modules installed on the station being set up, with entries to add more, and handles
 * taps on them. In onViewCreated the fragment injects its interactor and attaches an empty
 * adapter. Each model update calls loadModules, which registers the fragment as presenter and
 * fetches the stored station. The interactor then calls showStation, which builds header, device
 * and add rows and swaps them into the adapter on the UI thread. Tapping a device row confirms and
 * then opens module removal, tapping an add row starts installing that module type, and
 * onInstallSucceeded either reloads the list or finishes the install.
 */
package com.dordatix.dordatix.main.install.modules_install;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dordatix.base.application.BApp;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.libraries.base_gui.helpers.Alert;
import com.dordatix.libraries.base_gui.helpers.AlertSpinner;
import com.dordatix.libraries.base_gui.widgets.DordatixGenericActivity;
import com.dordatix.libraries.base_install.install.module.items.ModuleAddItem;
import com.dordatix.libraries.base_install.install.module.items.ModuleDeviceItem;
import com.dordatix.libraries.base_install.install.module.items.ModuleHeaderItem;
import com.dordatix.libraries.base_install.install.module.items.ModuleItem;
import com.dordatix.libraries.base_install_obveza.obveza.req_handlers.station.types.ModulesInfoTypes;
import com.dordatix.libraries.module_install.adapters.ModelBase;
import com.dordatix.libraries.module_install.base.InstallFragmentTypes;
import com.dordatix.libraries.module_install.base.NAInstallFragmentGenericBase;
import com.dordatix.libraries.module_install.install.storage.InstallationStorage;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.WSInstallActivity;
import com.dordatix.dordatix.main.install.modules_install.adapter.ModulesItemsAdapter;
import com.dordatix.dordatix.main.install.modules_install.interactor.InstallModulesInteractor;
import com.dordatix.dordatix.main.install.modules_install.interactor.helper.ModulesHelper;
import com.dordatix.dordatix.main.install.modules_install.logic.WSInstModuleCtrl;
import com.dordatix.dordatix.nslibrary.generic.install.InstObvezaCtrlBase;
import com.dordatix.dordatix.nslibrary.generic.install.InstallActivityBase;
import com.dordatix.dordatix.v2.components.WSComponentMgr;
import com.dordatix.dordatix.v2.components.WSInstallComponent;

import java.util.ArrayList;
import java.util.LinkedList;

public class WSBTInstallFragmentModulesList extends NAInstallFragmentGenericBase implements AdapterView.OnItemClickListener, InstallModulesInteractor.InstallModulesPresenter {

    /**
     * Created in onViewCreated with an empty list. Its contents are replaced as a whole by each
     * showStation call.
     */
    private ModulesItemsAdapter adapter;

    /**
     * Package-private so that the members injector can assign it. It is set during onViewCreated,
     * before any loadModules call uses it.
     */
    InstallModulesInteractor interactor;
    /**
     * These view fields are package-private so that the view binder can assign them by id.
     */
    @Bind(R.id.install_devicesList)
    ListView mModulesListView;
    @Bind(R.id.install_modules_loading_ly)
    RelativeLayout mLoadingLayout;
    @Bind(R.id.install_modules_loader_textview)
    TextView mLoaderTextView;
    @Bind(R.id.install_modules_list_ly)
    RelativeLayout mListLayout;

    @Override
    public final int getLayoutId() {

        return R.layout.ns_ia_fa_station_modules_list;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        // Injection has to run here, because loadModules relies on interactor being non-null.
        WSApplication application = WSApplication.getInstance();
        WSComponentMgr mgr = (WSComponentMgr)application.getComponentMgr();
        ((WSInstallComponent) mgr.getInstallScope()).inject(this);
        adapter = new ModulesItemsAdapter(BApp.getAppContext(), new ArrayList<ModuleItem>(), this);
        mModulesListView.setAdapter(adapter);
        mModulesListView.setOnItemClickListener(this);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onModelUpdate(ModelBase model) {
        // Every model update triggers a fresh fetch of the station, and the list is rebuilt from
        // the result.
        loadModules();
    }

    private void loadModules(){

        String stationId = InstallationStorage.getInstance().stationInfo.stationId;
        // The presenter is set before fetchStation, so that the result is delivered to this
        // fragment's showStation.
        interactor.presenter = this;
        interactor.fetchStation(stationId);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        final ModuleItem item = this.adapter.getItem(position);
        // Headers and positions with no item do nothing when tapped.
        if (item == null || item.isHeader()) return;
        // showStation creates only header, ModuleDeviceItem and ModuleAddItem rows. The casts
        // below assume that selectable rows are device items and that the other non-header rows
        // are add items.
        if (item.isSelectable()) {
            Alert alert = new Alert((DordatixGenericActivity) getActivity());
            alert.message = BApp.getStringResource(R.string.remove_module_warning_text);
            alert.okListener = new Alert.AlertOkListener() {
                @Override
                public void onOk() {
                    InstallActivityBase activity = (InstallActivityBase)getActivity();
                    WSInstModuleCtrl ctrl = WSInstModuleCtrl.getInstance();
                    ModuleDeviceItem deviceItem = (ModuleDeviceItem) item;
                    new StringBuilder("moduleDeviceItem: ").append(deviceItem);
                    // Opens the removal-processing fragment and gives it a listener built for the
                    // chosen module and this activity.
                    activity.getFragmentMgr().showFragment(InstallFragmentTypes.FRAGMENT_INSTALL_STATION_REMOVE_MODULE_PROCESSING.value.intValue(),
                            ctrl.createRemoveModuleListener(deviceItem, activity));
                }
            };
            // Cancelling takes no action, so the module list stays as it is.
            alert.cancelListener = new Alert.AlertCancelListener() {
                @Override
                public void onCancel() { }
            };
            alert.show();
        } else {
            ModuleAddItem addItem = (ModuleAddItem) item;
            // The module type is stored statically before startInstall, so the install flow knows
            // which kind of module to add.
            WSInstModuleCtrl.setCurrentType(addItem.moduleInfoType);
            WSInstModuleCtrl.startInstall((InstallActivityBase) getActivity());
        }
    }

    @Override
    public final void showStation(WeatherStation station) {

        ModulesHelper presentation;
        // The helper combines the fetched station with the stored module data to produce the list
        // of installed modules.
        presentation = new ModulesHelper(station, InstallationStorage.getInstance().getWeatherModuleStorage());
        LinkedList<com.dordatix.legacy.base.models.modules.Module> modules = presentation.findInstalledModules();

        int totalDevices,totalOutdoor,totalIndoor,totalPluvio,totalAnemo;
        totalDevices=totalOutdoor=totalIndoor=totalPluvio=totalAnemo = 0;
        final ArrayList<ModuleItem> items = new ArrayList<>();
        items.add(new ModuleHeaderItem(getString(R.string.ns_ia_fa_sm_available_modules)));
        // Walks every module type in enum order, so the list follows that order. For each type it
        // adds one device row per matching installed module and may then add an "add" row. For
        // example, two indoor modules give two device rows plus an add row, while three give no
        // add row.
        for (ModulesInfoTypes modType:ModulesInfoTypes.values()) {
            int found = 0;
            for (int j=0;j<modules.size();j++) {
                com.dordatix.legacy.base.models.modules.Module mod=modules.get(j);
                // A module belongs to this type when its type value matches the type's model name.
                if (modType.modelName==mod.type().value()) {
                    items.add(new ModuleDeviceItem(mod.name(), modType, mod.id()));

                    found++;
                }
            }
            // Indoor modules can be added up to three, the other types only once
            switch (modType) {
                // Types missing from this switch still get device rows, but they get no add row
                // and are not counted in the totals.
                case eTYPE_INTERIEUR:
                    totalIndoor=found;
                    totalDevices+=found;
                    if (found<3) {
                        items.add(new ModuleAddItem(modType));
                    }
                    // The "add modules" header always comes right after the indoor entries. Where
                    // it falls in the list depends on where eTYPE_INTERIEUR sits in the enum
                    // order.
                    items.add(new ModuleHeaderItem(getString(R.string.install_add_modules_title_text)));
                    break;
                case eTYPE_EXTERIEUR:
                    totalOutdoor=found;
                    totalDevices+=found;
                    if (found==0)
                        items.add(new ModuleAddItem(modType));
                    break;
                case eTYPE_EXTERIEUR_PLUVMTR:
                    totalPluvio=found;
                    totalDevices+=found;
                    if (found==0)
                        items.add(new ModuleAddItem(modType));
                    break;
                case eTYPE_EXTERIEUR_ANEMO:
                    totalAnemo=found;
                    totalDevices+=found;
                    if (found==0)
                        items.add(new ModuleAddItem(modType));
                    break;
            }
        }
        new StringBuilder().append("totalDevices:")
                .append(totalDevices).append(" ,ext:").append(totalOutdoor).append(" ,inter:").append(totalIndoor)
                .append(" ,pluv:").append(totalPluvio).append(" ,anemo:").append(totalAnemo);
        // Adapter and view changes are posted to the UI thread. The items list is final so that
        // the Runnable can capture it.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.clear();
                adapter.addAll(items);
                adapter.notifyDataSetChanged();
                // The loading layout is swapped for the list only once rows have arrived.
                mLoadingLayout.setVisibility(View.GONE);
                mListLayout.setVisibility((View.VISIBLE));
            }
        });
    }

    @Override
    public final void onInstallSucceeded() {
        final WSInstallActivity activity = (WSInstallActivity)(DordatixGenericActivity)getActivity();
        Alert alert = new Alert(activity);
        alert.message = BApp.getStringResource(R.string.add_one_more);
        alert.okText = BApp.getStringResource(R.string.ns_nslib_yes);
        alert.okListener = new Alert.AlertOkListener() {
            @Override
            public void onOk() {
                // Answering yes reloads the station, so the newly installed module appears and the
                // user can pick another one.
                loadModules();
            }
        };
        alert.cancelListener = new Alert.AlertCancelListener() {
            @Override
            public void onCancel() {

                // Declining shows a completion spinner and finishes the install with the stored
                // device id.
                new AlertSpinner(activity).setMessage(BApp.getStringResource(R.string.Complete)).show();
                InstObvezaCtrlBase.getInstance().finishInstall(activity, InstallationStorage.getInstance().installInfo.deviceId);
            }
        };
        alert.show();
    }
}
