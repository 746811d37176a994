/*
 * Shows the Wi-Fi networks held in the shared InstallationStorage as a list and routes the user's
 * pick into the next install step. refreshWifiList builds the adapter and click listener on the
 * first call and only swaps in the current network list on later calls. A click on the "more" row
 * opens a separate list fragment, while a network row is looked up by BSSID and either raises the
 * subclass alert or opens the password fragment. That fragment's follow-up either fills the
 * install config and starts a join for open networks or passes the BSSID on as a message.
 * Sub-state 0 from onSubStateChanged re-enables clicks, and sub-state 1 refreshes the list.
 */
package com.dordatix.dordatix.nslibrary.generic.install.fragments;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dordatix.base.application.BApp;
import com.dordatix.libraries.base_gui.helpers.Alert;
import com.dordatix.libraries.base_gui.interfaces.IGenericViewCtrl;
import com.dordatix.libraries.base_gui.widgets.DordatixGenericActivity;
import com.dordatix.libraries.base_install.install.types.WifiNetworkInfo;
import com.dordatix.libraries.module_install.base.InstallFragmentTypes;
import com.dordatix.libraries.module_install.base.NAInstallFragmentGenericBase;
import com.dordatix.libraries.module_install.install.storage.InstallationStorage;
import com.dordatix.dordatix.nslibrary.NABaseApp;
import com.dordatix.dordatix.nslibrary.generic.install.InstObvezaCtrlBase;
import com.dordatix.dordatix.nslibrary.generic.install.InstallActivityBase;
import com.dordatix.dordatix.nslibrary.generic.install.fragments.adapter.WifiAdapterItem;
import com.dordatix.dordatix.nslibrary.generic.install.fragments.adapter.WifiAdapterItemMore;
import com.dordatix.dordatix.nslibrary.generic.install.fragments.adapter.WifiAdapterItemValue;
import com.dordatix.dordatix.nslibrary.generic.install.fragments.adapter.WifiDefaultAdapter;
import com.dordatix.dordatix.nslibrary.generic.install.fragments.adapter.WifiDefaultAdapterImpl;
import com.dordatix.utils.tools.CollectionUtils;

/**
 * Subclasses supply only the device title shown by the adapter and the alert text for a network
 * that cannot be used; list handling and navigation stay fixed here.
 */
public abstract class BTInstallFragmentWiFiListBase extends NAInstallFragmentGenericBase {
    /**
     * Assigned in onCreateContentView and read from posted runnables and click handlers, so
     * refreshWifiList depends on onCreateContentView having run first.
     */
    private ListView                wifiListView;

    public abstract String  getDeviceTitle();
    public abstract String getAlertMessage();

    /**
     * Resolved through the application context rather than the fragment's activity; the value is
     * handed to the adapter constructor, and subclasses may override it.
     */
    public int getBlackColor() {
        return ContextCompat.getColor(BApp.getAppContext(), android.R.color.black);
    }

    @Override
    public final View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2130903139, container, false);
        this.wifiListView = (ListView) view.findViewById(2131689790);

        // Filling the list as soon as the view exists means the user sees the stored networks
        // without waiting for a sub-state change.
        refreshWifiList();

        return view;
    }

    @Override
    public final void onSubStateChanged(int subState, Object data) {
        new StringBuilder("sub_state:").append(IGenericViewCtrl.subStateToString(subState));
        if (subState == 0) {
            // Undoes the setClickable(false) made on each item click, so the list accepts a new
            // choice only after this sub-state arrives.
            this.wifiListView.setClickable(true);
        } else if (subState == 1) {
            refreshWifiList();
        }
    }

    /**
     * Work is posted to the activity handler, and the adapter's presence decides between a cheap
     * data update and a one-time setup of adapter and listener.
     */
    private void refreshWifiList() {
        final DordatixGenericActivity activity = (DordatixGenericActivity) getActivity();
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                boolean justRefresh = false;
                // A missing adapter marks the first run for this list view.
                if (BTInstallFragmentWiFiListBase.this.wifiListView.getAdapter() != null) {
                    justRefresh = true;
                }
                new StringBuilder(" justRefresh:").append(justRefresh)
                        .append(InstallationStorage.getInstance().wifiNetworks != null
                                ? Integer.valueOf(InstallationStorage.getInstance().wifiNetworks.size()) : null);
                if (justRefresh) {
                    // The adapter's data change and notify are run through runOnUiThread, keeping
                    // the ListView update on the UI thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            WifiDefaultAdapter adapter = (WifiDefaultAdapter) BTInstallFragmentWiFiListBase.this.wifiListView.getAdapter();
                            adapter.setNetworks(InstallationStorage.getInstance().wifiNetworks);
                            adapter.notifyDataSetChanged();
                        }
                    });
                    // Returning here keeps the adapter and the click listener from being created
                    // again on each refresh.
                    return;
                }
                BTInstallFragmentWiFiListBase baseFragment = BTInstallFragmentWiFiListBase.this;
                WifiDefaultAdapter adapter = new WifiDefaultAdapterImpl(baseFragment.getDeviceTitle(), baseFragment.getBlackColor());
                adapter.setNetworks(InstallationStorage.getInstance().wifiNetworks);
                BTInstallFragmentWiFiListBase.this.wifiListView.setAdapter(adapter);
                BTInstallFragmentWiFiListBase.this.wifiListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        // The clicked row is read back from the adapter in place at click time, so
                        // positions follow the latest setNetworks call.
                        WifiAdapterItem item = ((WifiDefaultAdapter) BTInstallFragmentWiFiListBase.this.wifiListView.getAdapter()).getWifiItem(position);
                        // The selected flag is set before the row type is checked, so it is set on
                        // every path below, including the alert.
                        InstallationStorage.getInstance().setWifiSelected(true);
                        final InstallActivityBase installActivity = (InstallActivityBase) BTInstallFragmentWiFiListBase.this.getActivity();
                        // Disabled before any navigation so a second tap cannot start another
                        // transition; onSubStateChanged with 0 turns it back on.
                        BTInstallFragmentWiFiListBase.this.wifiListView.setClickable(false);
                        if (item instanceof WifiAdapterItemMore) {
                            // The runnable runs once the problem-list fragment is shown and tells
                            // it, through message 100, that no BSSID was chosen.
                            installActivity.getFragmentController().showFragment(InstallFragmentTypes.FRAGMENT_INSTALL_WIFI_LIST_WIFIPROB.value.intValue(), new Runnable() {
                                @Override
                                public void run() {
                                    installActivity.getFragmentController().sendMessage(100, "keyUpdateViewNoSelectedBSSID");
                                }
                            });
                        } else if (item instanceof WifiAdapterItemValue) {
                            final WifiAdapterItemValue value = (WifiAdapterItemValue) item;
                            // findFirst returns the first stored network whose non-null bssid
                            // equals the row's; if two entries share a BSSID, the earlier one
                            // wins, and entries without a bssid never match.
                            final WifiNetworkInfo info = CollectionUtils.findFirst(InstallationStorage.getInstance().wifiNetworks, new CollectionUtils.CollectionSelector() {
                                @Override
                                public final boolean select(Object object) {
                                    WifiNetworkInfo networkInfo = (WifiNetworkInfo) object;
                                    return networkInfo.bssid != null && networkInfo.bssid.equals(value.bssid);
                                }
                            });
                            // A network that is not found or has no security info does not
                            // proceed. The subclass alert message is shown instead.
                            if (info == null || info.security == null) {
                                Alert alert = new Alert(installActivity);
                                alert.message = BTInstallFragmentWiFiListBase.this.getAlertMessage();
                                alert.show();
                                return;
                            }
                            // The password fragment is shown first, and its runnable then chooses
                            // between a direct join and handing over the BSSID.
                            installActivity.getFragmentController().showFragment(InstallFragmentTypes.FRAGMENT_INSTALL_WIFI_LIST_PWD.value.intValue(), new Runnable() {
                                @Override
                                public void run() {
                                    // A non-null openNetwork skips password entry and moves
                                    // straight to the join-processing fragment; otherwise the
                                    // controller gets message 1 carrying info.bssid.
                                    if (info.openNetwork != null) {
                                        final InstallActivityBase installActivity = (InstallActivityBase) BTInstallFragmentWiFiListBase.this.getActivity();
                                        installActivity.getFragmentController().showFragment(InstallFragmentTypes.FRAGMENT_INSTALL_PROCESSING_WIFI_JOIN.value.intValue(), new Runnable() {
                                            @Override
                                            public void run() {
                                                String ssid = info.ssid;
                                                InstallationStorage.getInstance();
                                                // The network id is looked up by SSID, so it may
                                                // differ for two BSSIDs sharing one SSID only if the
                                                // storage says so.
                                                Integer netId = InstallationStorage.getNetworkId(ssid);
                                                String power;
                                                // Storage decides per SSID whether power saving must
                                                // be off during and after the join.
                                                if (InstallationStorage.getInstance().requiresNoPowerSaving(ssid)) {
                                                    power = "WIFI_POWER_NO_SAVING";
                                                } else {
                                                    power = "WIFI_POWER_DEFAULT_SAVE_MODE";
                                                }
                                                Integer bssidPrio = Integer.valueOf("".length());
                                                Integer signalLevel = info.signalLevel;
                                                // The install config is filled before startWifiJoin
                                                // so the stored SSID, id, signal level and power
                                                // mode match the values the join is started with.
                                                InstallationStorage.getInstance().installConfig.ssid = info.ssid;
                                                InstallationStorage.getInstance().installConfig.setNetworkId(netId);
                                                InstallationStorage.getInstance().installConfig.password = "";
                                                InstallationStorage.getInstance().installConfig.setBssidPriority(bssidPrio);
                                                InstallationStorage.getInstance().installConfig.setSignalLevel(signalLevel);
                                                InstallationStorage.getInstance().installConfig.powerMode = power;
                                                // The SSID, network id, signal level, BSSID priority
                                                // and power mode passed here are the same values
                                                // just written to the install config.
                                                InstObvezaCtrlBase.getInstance().startWifiJoin(installActivity, 3, ssid, netId, signalLevel, "", bssidPrio, power, 1);
                                            }
                                        });
                                    } else {
                                        installActivity.getFragmentController().sendMessage(1, info.bssid);
                                    }
                                }
                            });
                        }
                    }
                });
            }
        });
    }
}
