/*
 * Shows the network selection step. It displays a loading state until a list arrives, then the
 * list and a refresh button. The presenter delivers networks through showNetworks, and refreshList
 * copies them into the adapter once inflateView has built the views. The selection listener may be
 * set before or after inflation. Either way, the adapter gets a Listener whose owner is this
 * block, so taps reach selectListener. isReady asks the listener to rescan.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.blocks.BaseBlockView;
import app.location.WifiNetwork;
import app.wifi.setup.NetworkListListener;
import app.wifi.setup.NetworkListView;
import com.dordatix.dordatix.R;

import java.util.ArrayList;
import java.util.List;

public final class WifiSelectBlock extends BaseBlockView implements NetworkListView {
    public WifiListAdapter adapter;
    public View listContainer;
    public View loadingContainer;
    /**
     * A null value means no scan result yet and shows the loading state.
     */
    public List<WifiNetwork> networks;
    public Button refreshButton;
    public RecyclerView wifiList;
    public NetworkListListener selectListener;
    /**
     * Set at the end of inflateView so refreshList never touches views that do not exist yet.
     */
    public boolean viewReady = false;

    /**
     * Links adapter clicks back to this block; the adapter reads owner.selectListener when a row
     * is tapped.
     */
    public final class Listener implements WifiListAdapter.AdapterListener {
        public final WifiSelectBlock owner = WifiSelectBlock.this;
    }

    /**
     * Wires the adapter if it already exists. inflateView wires any fresh adapter it creates to
     * the listener set here.
     */
    @Override
    public final void setNetworkListListener(NetworkListListener networkListListener) {
        this.selectListener = networkListListener;
        WifiListAdapter wifiListAdapter = this.adapter;
        if (wifiListAdapter != null) {
            wifiListAdapter.listener = new Listener();
        }
    }

    @Override
    public final void showNetworks(List<WifiNetwork> list) {
        // Stored even before inflation; inflateView calls refreshList and shows it then.
        this.networks = list;
        refreshList();
    }

    @Override
    public final boolean isReady() {
        // With a listener, this starts a refresh and reports true; without one it reports false.
        NetworkListListener networkListListener = this.selectListener;
        if (networkListListener != null) {
            networkListListener.onRefresh();
            return true;
        }
        return false;
    }

    @Override
    public final String getTitle() {
        return getActivity().getString(R.string.KW__WIFI_CONFIG);
    }

    @Override
    public final View inflateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View viewInflate = layoutInflater.inflate(R.layout.kw_block_wifi_select, viewGroup, false);
        this.wifiList = (RecyclerView) viewInflate.findViewById(R.id.wifi_list);
        Context context = viewGroup.getContext();
        WifiListAdapter wifiListAdapter = new WifiListAdapter();
        wifiListAdapter.context = context;
        // Each inflation creates a new adapter with an empty list, which is filled by the
        // refreshList call at the end.
        wifiListAdapter.items = new ArrayList();
        // If the listener is not set yet, setNetworkListListener attaches one to this adapter
        // later.
        if (this.selectListener != null) {
            wifiListAdapter.listener = new Listener();
        }
        this.adapter = wifiListAdapter;
        this.loadingContainer = viewInflate.findViewById(R.id.wifi_loading_container);
        this.listContainer = viewInflate.findViewById(R.id.wifi_list_container);
        this.wifiList.setAdapter(this.adapter);
        RecyclerView recyclerView = this.wifiList;
        viewGroup.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(viewGroup.getContext(), LinearLayoutManager.VERTICAL, false));
        Button button = (Button) viewInflate.findViewById(R.id.wifi_list_refresh);
        this.refreshButton = button;
        button.setOnClickListener(new DiscoverModulesClickListener(this, 0));
        this.viewReady = true;
        // Shows any networks received before the view existed, or the loading state if there are
        // none.
        refreshList();
        return viewInflate;
    }

    public final void refreshList() {
        if (this.viewReady) {
            List<WifiNetwork> list = this.networks;
            // Still loading: only the spinner container is visible, and the refresh button stays
            // hidden so no second scan starts from here.
            if (list == null) {
                this.listContainer.setVisibility(View.GONE);
                this.loadingContainer.setVisibility(View.VISIBLE);
                this.refreshButton.setVisibility(View.GONE);
                return;
            }
            this.loadingContainer.setVisibility(View.GONE);
            this.listContainer.setVisibility(View.VISIBLE);
            WifiListAdapter wifiListAdapter = this.adapter;
            ArrayList arrayList = wifiListAdapter.items;
            // Copies into the adapter's own list so later changes to the presenter's list do not
            // reach the adapter; for example, 2 networks give 3 rows with the trailing entry.
            arrayList.clear();
            if (list != null) {
                for (WifiNetwork wifiNETWORK : list) {
                    // A null entry in the list throws NullPointerException here instead of failing
                    // later during binding.
                    wifiNETWORK.getClass();
                    arrayList.add(wifiNETWORK);
                }
            }
            wifiListAdapter.notifyDataSetChanged();
            // Refresh becomes available only once a result is shown.
            this.refreshButton.setVisibility(View.VISIBLE);
        }
    }
}
