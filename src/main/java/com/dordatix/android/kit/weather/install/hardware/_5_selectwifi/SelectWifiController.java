/*
 * Controller view for choosing a Wi-Fi network. showWifis stores the list, and updateViews
 * switches between a loading panel (for a null list) and the network list with a refresh button.
 * The viewCreated flag lets a list arrive before createView and be shown once it runs. setListener
 * wires the adapter so that a row click selects a network and the manual row opens
 * ManualNetworkDialog; the dialog's result brings back the loading panel and is passed on to the
 * listener.
 */
package com.dordatix.android.kit.weather.install.hardware._5_selectwifi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatix.android.kit.weather.R;
import com.dordatix.installer.android.block.wifi.WifiBlockView;
import com.dordatix.installer.android.block.wifi.WifiSelectionListener;
import com.dordatix.installer.android.conductor.BlockController;
import com.dordatix.installer.data.Wifi;

import java.util.List;

public class SelectWifiController extends BlockController implements WifiBlockView {
    private Context context;
    private View loadingContainer;
    private View listContainer;
    private RecyclerView wifiList;
    private SelectWifiAdapter adapter;
    private Button refreshButton;
    /**
     * Null means still loading; held so it can be shown once the view exists.
     */
    private List<Wifi> wifis;

    /**
     * Set once createView has found all views; updateViews does nothing before that.
     */
    private boolean viewCreated = false;

    private WifiSelectionListener selectionListener;

    @NonNull
    @Override
    public final View createView(@NonNull final LayoutInflater inflater, @NonNull final ViewGroup container) {
        this.context = container.getContext();
        View view = inflater.inflate(R.layout.kw_block_wifi_select, container, false);

        this.wifiList = view.findViewById(R.id.wifi_list);

        // A new adapter is built for each view, so a listener that is already known is wired into
        // it again through setListener.
        adapter = new SelectWifiAdapter(context);
        if (selectionListener != null) {
            setListener(selectionListener);
        }
        loadingContainer = view.findViewById(R.id.wifi_loading_container);
        listContainer = view.findViewById(R.id.wifi_list_container);
        wifiList.setAdapter(adapter);
        wifiList.setLayoutManager(new LinearLayoutManager(container.getContext()));

        refreshButton = view.findViewById(R.id.wifi_list_refresh);
        refreshButton.setOnClickListener(this::onRefreshClicked);

        viewCreated = true;
        updateViews();

        return view;
    }

    private void onRefreshClicked(View view) {
        if (selectionListener != null) {
            selectionListener.onRefreshRequested();
        }
    }

    @Override
    public final void showWifis(@Nullable final List<Wifi> wifis) {
        this.wifis = wifis;
        updateViews();
    }

    private void updateViews() {
        if (viewCreated) {
            if (wifis == null) {
                listContainer.setVisibility(View.GONE);
                loadingContainer.setVisibility(View.VISIBLE);
                refreshButton.setVisibility(View.GONE);
            } else {
                loadingContainer.setVisibility(View.GONE);
                listContainer.setVisibility(View.VISIBLE);
                adapter.updateWifis(this.wifis);
                refreshButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Clearing the list shows the loading panel until the next showWifis. selectionListener is
     * always set when this runs, because the dialog callback is only attached inside the adapter
     * listener, which setListener builds after assigning the field.
     */
    private void onManualSsid(String ssid) {
        wifis = null;
        updateViews();
        selectionListener.onManualNetworkEntered(ssid);
    }

    @Override
    public final void setListener(@NonNull final WifiSelectionListener listener) {
        this.selectionListener = listener;
        // Row clicks are wired here once the adapter exists; otherwise createView wires them.
        if (adapter != null) {
            adapter.listener = new SelectWifiAdapter.Listener() {
                @Override
                public final void onWifiSelected(Wifi wifi) {
                    selectionListener.onWifiSelected(wifi);
                }

                @Override
                public final void onOtherWifiClicked() {
                    ManualNetworkDialog dialog = new ManualNetworkDialog(getHostActivity());
                    dialog.callback = SelectWifiController.this::onManualSsid;
                    // show() runs the dialog's onCreate first, and the window flags are changed
                    // afterwards. This lets the dialog's text field take focus and keeps the soft
                    // keyboard visible, panning the window rather than resizing it.
                    dialog.show();
                    dialog.getWindow().clearFlags(LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                    dialog.getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | LayoutParams.SOFT_INPUT_ADJUST_PAN);
                }
            };
        }
    }

    @Override
    public final boolean isActive() {
        if (selectionListener != null) {
            // Hands the back event to the listener and returns true; without a listener it returns
            // false.
            selectionListener.onBack();
            return true;
        }
        return false;
    }

    @Override
    public final String getTitle() {
        return getHostActivity().getString(R.string.KW__WIFI_CONFIG);
    }
}
