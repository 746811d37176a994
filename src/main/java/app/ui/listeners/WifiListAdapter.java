/*
 * Lists scanned Wi-Fi networks in a RecyclerView, followed by one extra "other network" row.
 * Positions 0 to size-1 are WifiNetwork rows (view type 0), and position size is the extra row
 * (type 1). Both types inflate the same item layout and differ only in binding and click handling.
 * A tap on a network passes it to the owning WifiSelectBlock's selectListener.onNetworkFound. A
 * tap on the extra row opens a dialog for typing an SSID. The context, items and listener fields
 * are set from outside, as WifiSelectBlock.inflateView does, and items must be non-null before the
 * list is laid out.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.location.WifiNetwork;
import com.dordatix.android.netatui.ui.dialog.NuiDialogBuilder;
import com.dordatix.logger.Logger;
import com.dordatix.dordatix.R;
import androidx.appcompat.content.res.AppCompatResources;
import util.Strings;

import java.util.ArrayList;

public final class WifiListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * When null, taps on either row type are ignored; otherwise it is cast to
     * WifiSelectBlock.Listener to reach the owning block.
     */
    public AdapterListener listener;
    public Context context;
    /**
     * Raw list of WifiNetwork values, cleared and refilled by WifiSelectBlock.refreshList before
     * notifyDataSetChanged.
     */
    public ArrayList items;

    /**
     * Holder for the trailing row; its views are filled with fixed text and icons instead of
     * network data.
     */
    public final class OtherNetworkHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView lockView;
        public final TextView nameView;
        public final ImageView signalView;

        public OtherNetworkHolder(View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(R.id.wifi_name);
            this.signalView = (ImageView) view.findViewById(R.id.wifi_signal);
            this.lockView = (ImageView) view.findViewById(R.id.wifi_lock);
            view.setOnClickListener(this);
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            AdapterListener adapterListener = WifiListAdapter.this.listener;
            if (adapterListener != null) {
                // The block's activity hosts the dialog; a detached block has none and only logs.
                WifiSelectBlock block = ((WifiSelectBlock.Listener) adapterListener).owner;
                Activity activity = block.getActivity();
                if (activity != null) {
                    // Builds the form by inflating the dialog layout into a fresh ManualWifiView,
                    // then looks up its OK button and SSID field in it.
                    ManualWifiView manualWifiView = new ManualWifiView(activity, null, 0);
                    LayoutInflater.from(activity).inflate(R.layout.kw_block_wifi_select_manual_dialog, manualWifiView);
                    manualWifiView.okButton = (Button) manualWifiView.findViewById(R.id.button_ok);
                    manualWifiView.ssidField = (EditText) manualWifiView.findViewById(R.id.edit_ssid_wifi);
                    manualWifiView.okButton.setOnClickListener(new CountryPickerClickListener(manualWifiView, 0));
                    NuiDialogBuilder dialogBuilder = new NuiDialogBuilder(activity);
                    dialogBuilder.customView = manualWifiView;
                    AlertDialog dialog = dialogBuilder.build();
                    // Set after build because the callback needs the dialog instance as well as
                    // the block.
                    manualWifiView.setOnSelectCallback(new WifiSelectCallback(block, dialog));
                    dialog.show();
                    // let the soft keyboard open for the SSID field
                    dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                    // Asks for the keyboard to stay visible and for the window to pan rather than
                    // resize while the SSID field has focus.
                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                } else {
                    Logger.log("activity must not be null to execute showManualWifiDialog.");
                }
            }
        }
    }

    public final class WifiItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView lockView;
        public final TextView nameView;
        public final ImageView signalView;

        public WifiItemHolder(View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(R.id.wifi_name);
            this.signalView = (ImageView) view.findViewById(R.id.wifi_signal);
            this.lockView = (ImageView) view.findViewById(R.id.wifi_lock);
            view.setOnClickListener(this);
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            WifiListAdapter wifiListAdapter = WifiListAdapter.this;
            if (wifiListAdapter.listener != null) {
                // Uses the holder's position at click time to pick the network from items.
                WifiNetwork wifiNETWORK = (WifiNetwork) wifiListAdapter.items.get(getAdapterPosition());
                ((WifiSelectBlock.Listener) wifiListAdapter.listener).owner.selectListener.onNetworkFound(wifiNETWORK);
            }
        }
    }

    public interface AdapterListener {
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // One more than the network count for the trailing row, so an empty list still shows a
        // single "other network" row.
        return this.items.size() + 1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int i) {
        // Example: with 3 networks, positions 0 to 2 are type 0 and position 3 is type 1.
        return i == this.items.size() ? 1 : 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Takes the type and item from getAdapterPosition instead of the bound position i.
        int itemViewType = getItemViewType(viewHolder.getAdapterPosition());
        if (itemViewType == 0) {
            WifiNetwork wifiNETWORK = (WifiNetwork) this.items.get(viewHolder.getAdapterPosition());
            WifiItemHolder wifiItemHolder = (WifiItemHolder) viewHolder;
            wifiItemHolder.nameView.setText(wifiNETWORK.ssid);
            // Maps security by enum ordinal: 0 gets the open-lock icon, 1 to 3 the lock icon, and
            // any other value only logs and leaves the icon as it was.
            int iOrdinal = wifiNETWORK.security.ordinal();
            ImageView imageView = wifiItemHolder.lockView;
            if (iOrdinal == 0) {
                imageView.setImageResource(R.drawable.kw_ic_wifi_unlock);
            } else if (iOrdinal == 1 || iOrdinal == 2 || iOrdinal == 3) {
                imageView.setImageResource(R.drawable.kw_ic_wifi_lock);
            } else {
                Logger.log("Unknown wifi security.");
            }
            // The channel value chooses the signal icon: 1 to 4 map to signal_0 to signal_3, so
            // channel 3 shows kw_ic_wifi_signal_2; other values only log.
            int i2 = wifiNETWORK.channel;
            ImageView imageView2 = wifiItemHolder.signalView;
            if (i2 == 1) {
                imageView2.setImageResource(R.drawable.kw_ic_wifi_signal_0);
                return;
            }
            if (i2 == 2) {
                imageView2.setImageResource(R.drawable.kw_ic_wifi_signal_1);
                return;
            } else if (i2 == 3) {
                imageView2.setImageResource(R.drawable.kw_ic_wifi_signal_2);
                return;
            } else if (i2 != 4) {
                Logger.log("Unknown wifi signal %d.", Integer.valueOf(i2));
                return;
            } else {
                imageView2.setImageResource(R.drawable.kw_ic_wifi_signal_3);
                return;
            }
        }
        // Any type other than 0 or 1 is rejected with an IllegalStateException.
        if (itemViewType != 1) {
            throw new IllegalStateException(Strings.concat("Unhandled view type: ", itemViewType));
        }
        OtherNetworkHolder otherNetworkHolder = (OtherNetworkHolder) viewHolder;
        Context context = this.context;
        String string = context.getString(R.string.KW__WIFI_OTHER_NETW);
        otherNetworkHolder.nameView.setText(string);
        // INVISIBLE keeps the lock icon's layout space, unlike GONE.
        otherNetworkHolder.lockView.setVisibility(View.INVISIBLE);
        Drawable drawableA = AppCompatResources.getDrawable(context, R.drawable.kw_ic_add);
        otherNetworkHolder.signalView.setImageDrawable(drawableA);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder;
        // Inflated before the type check because both holder kinds share this item layout.
        View viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.kw_block_wifi_select_item, viewGroup, false);
        if (i != 0) {
            if (i != 1) {
                throw new IllegalStateException(Strings.concat("Unhandled view type: ", i));
            }
            viewHolder = new OtherNetworkHolder(viewInflate);
        } else {
            viewHolder = new WifiItemHolder(viewInflate);
        }
        return viewHolder;
    }
}
