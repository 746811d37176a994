/*
 * Feeds a RecyclerView with the compatible scanned networks followed by one fixed row for entering
 * a network by hand. updateWifis filters and replaces the list, getItemViewType tells the two row
 * kinds apart by position, and the two holder types forward clicks to the package-visible listener
 * that the owner sets. Network rows show the name, a lock or open icon chosen by security type,
 * and a signal icon chosen from the channel value.
 */
package com.dordatix.android.kit.weather.install.hardware._5_selectwifi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatix.android.kit.weather.R;
import com.dordatix.installer.data.Wifi;
import com.dordatix.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class SelectWifiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids: 0 marks a scanned network row and 1 the trailing manual entry row.
     */
    private static final int TYPE_FOUND_WIFI = 0;
    private static final int TYPE_OTHER_WIFI = 1;

    /**
     * Set directly by the owning controller; clicks are ignored while it is null.
     */
    Listener listener;
    /**
     * Holds only networks that passed the filter in updateWifis; it is created in the constructor
     * and never reassigned.
     */
    private List<Wifi> wifis;
    private Context context;

    SelectWifiAdapter(Context context) {
        this.context = context;
        wifis = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Both row types inflate the same item layout and differ only in how they are bound.
        View view = inflater.inflate(R.layout.kw_block_wifi_select_item, parent, false);
        RecyclerView.ViewHolder holder;

        switch (viewType) {
            case TYPE_FOUND_WIFI: {
                holder = new FoundWifiHolder(view);
                break;
            }
            case TYPE_OTHER_WIFI: {
                holder = new OtherWifiHolder(view);
                break;
            }
            default:
                throw new IllegalStateException("Unhandled view type: " + viewType);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's current adapter position is used instead of the position argument, both to
        // pick the type and to look up the network.
        int viewType = getItemViewType(holder.getAdapterPosition());
        switch (viewType) {
            case TYPE_FOUND_WIFI: {
                Wifi wifi = wifis.get(holder.getAdapterPosition());
                FoundWifiHolder foundWifiHolder = (FoundWifiHolder) holder;

                foundWifiHolder.nameView.setText(wifi.ssid);

                // WEP, WPA and WPA2 show the lock icon and OPEN shows the open icon; any other
                // value only logs a warning and leaves the image unchanged.
                switch (wifi.security) {
                    case WEP:
                    case WPA:
                    case WPA2:
                        foundWifiHolder.lockView.setImageResource(R.drawable.kw_ic_wifi_lock);
                        break;
                    case OPEN:
                        foundWifiHolder.lockView.setImageResource(R.drawable.kw_ic_wifi_unlock);
                        break;
                    default:
                        Logger.warn("Unknown wifi security.");
                        break;
                }

                // Channel values 1 to 4 select signal icons 0 to 3, so a channel of 3 shows
                // kw_ic_wifi_signal_2; any other value only logs a warning.
                switch (wifi.channel) {
                    case 1:
                        foundWifiHolder.signalView.setImageResource(R.drawable.kw_ic_wifi_signal_0);
                        break;
                    case 2:
                        foundWifiHolder.signalView.setImageResource(R.drawable.kw_ic_wifi_signal_1);
                        break;
                    case 3:
                        foundWifiHolder.signalView.setImageResource(R.drawable.kw_ic_wifi_signal_2);
                        break;
                    case 4:
                        foundWifiHolder.signalView.setImageResource(R.drawable.kw_ic_wifi_signal_3);
                        break;
                    default:
                        Logger.warn("Unknown wifi signal %d.", wifi.channel);
                }
                break;
            }
            case TYPE_OTHER_WIFI: {
                OtherWifiHolder otherWifiHolder = (OtherWifiHolder) holder;
                otherWifiHolder.nameView.setText(context.getString(R.string.KW__WIFI_OTHER_NETW));
                // The manual row hides the lock icon and reuses the signal slot for an add icon.
                otherWifiHolder.lockView.setVisibility(View.INVISIBLE);
                otherWifiHolder.signalView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.kw_ic_add));
                break;
            }
            default:
                throw new IllegalStateException("Unhandled view type: " + viewType);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The row after the scanned networks is the manual entry row
        if (position == wifis.size()) {
            // With three listed networks, positions 0 to 2 are networks and position 3 is this
            // row; with no networks, position 0 is this row.
            return TYPE_OTHER_WIFI;
        }
        return TYPE_FOUND_WIFI;
    }

    @Override
    public int getItemCount() {
        // One extra row for manual entry, so an empty list still yields a count of 1.
        return wifis.size() + 1;
    }

    final void updateWifis(List<Wifi> wifis) {
        // The old list is cleared first, so a null argument leaves only the manual entry row.
        this.wifis.clear();
        if (wifis != null) {
            for (Wifi wifi : wifis) {
                // Only compatible networks are listed
                if (wifi.incompatibility == null) {
                    this.wifis.add(wifi);
                }
            }
        }
        // Redraws every row, since the whole list may have changed.
        notifyDataSetChanged();
    }

    public interface Listener {
        void onWifiSelected(Wifi wifi);

        void onOtherWifiClicked();
    }

    /**
     * Row for one scanned network; its click looks up the network by adapter position.
     */
    class FoundWifiHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView nameView;
        private ImageView signalView;
        private ImageView lockView;

        FoundWifiHolder(View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(R.id.wifi_name);
            this.signalView = (ImageView) view.findViewById(R.id.wifi_signal);
            this.lockView = (ImageView) view.findViewById(R.id.wifi_lock);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                final int position = getAdapterPosition();
                // NO_POSITION is returned when the row has no current place in the adapter, for
                // example during a data change; the click is then dropped.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // Network rows come before the manual row, so a position from this holder indexes
                // wifis directly.
                final Wifi wifi = wifis.get(position);
                listener.onWifiSelected(wifi);
            }
        }
    }

    /**
     * Fixed last row; its click asks the listener to offer manual entry and carries no network.
     */
    class OtherWifiHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView nameView;
        private ImageView signalView;
        private ImageView lockView;

        OtherWifiHolder(View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(R.id.wifi_name);
            this.signalView = (ImageView) view.findViewById(R.id.wifi_signal);
            this.lockView = (ImageView) view.findViewById(R.id.wifi_lock);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onOtherWifiClicked();
            }
        }
    }
}
