package com.dordatix.dordatix.v2.install.blocks.wifi.views.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordatix.libraries.module_install.v2.interactors.wifi.types.WifiDeviceInformation;
import com.dordatix.libraries.module_install.v2.interactors.wifi.types.WifiDevices;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.WSApplication;

/**
 * List adapter over a WifiDevices holder. Each row shows the device name and a fixed access-point
 * icon, and a click on a row reports that row's device to the listener. The devices field must be
 * set before the list asks for rows, since getCount, getItem and getView all read it.
 */
public class WifiListAdapter extends BaseAdapter {
    WifiListAdapterListener listener;
    /**
     * Public and set by WifiShowList after construction; if it is still null, getCount throws
     * NullPointerException.
     */
    public WifiDevices devices;

    public WifiListAdapter(WifiListAdapterListener wifiListAdapterListener) {
        this.listener = wifiListAdapterListener;
    }

    @Override
    public int getCount() {
        return this.devices.devices.size();
    }

    @Override
    public Object getItem(int i) {
        return this.devices.devices.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row has id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int inPos, View view, final ViewGroup viewGroup) {
        View viewToRet = null;

        // Inflation uses the application context from WSApplication, not the list's own context.
        LayoutInflater inflater = LayoutInflater.from(WSApplication.getAppContext());

        if (inPos < this.devices.devices.size()) {
            viewToRet = inflater.inflate(R.layout.wifi_device_list_item, viewGroup, false);

            TextView deviceNameView = (TextView) viewToRet.findViewById(R.id.wifi_device_name);
            ImageView iconImageView = (ImageView) viewToRet.findViewById(R.id.wifi_device_icon);
            // Final so the click listener below captures this row's device. For example, a click
            // on row 2 reports the device at index 2.
            final WifiDeviceInformation deviceInfo = this.devices.devices.get(inPos);

            deviceNameView.setText(deviceInfo.name);
            iconImageView.setImageResource(R.drawable.setting_wifi_access_point);

            viewToRet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WifiListAdapter.this.listener.onDeviceSelected(deviceInfo);
                }
            });
        } else {
            viewToRet = null;
            viewToRet.setOnClickListener(null);
        }

        return viewToRet;
    }

    /**
     * Implemented by WifiShowList to turn a row click into its OutModel.
     */
    public static interface WifiListAdapterListener {
        public void onDeviceSelected(WifiDeviceInformation wifiDeviceInformation);
    }
}
