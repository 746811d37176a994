/*
 * Asks the user whether to overwrite or keep an existing configuration for the selected network.
 * The "over" button uses ActionClickListener kind 0, which sends RESET_CONFIG to the presenter,
 * and the "keep" button gets a MultiClickListener. The SSID must be given through setSelectedSsid
 * before inflateView for the description to name the network.
 */
package app.ui.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.blocks.BaseBlockView;
import app.wifi.setup.WifiConfigPresenter;
import app.wifi.setup.WifiConfirmListener;
import app.wifi.setup.WifiConfirmView;
import com.dordatix.dordatix.R;

public final class KeepConfigBlock extends BaseBlockView implements WifiConfirmView {
    public WifiConfirmListener callback;
    public TextView description;
    /**
     * Read only during inflation, so a later setSelectedSsid does not change text already shown.
     */
    public String networkName;

    @Override
    public final void setListener(WifiConfirmListener confirmCallback) {
        this.callback = confirmCallback;
    }

    @Override
    public final void setSelectedSsid(String str) {
        this.networkName = str;
    }

    @Override
    public final boolean isReady() {
        // Always reports false; this block takes no action here.
        return false;
    }

    @Override
    public final String getTitle() {
        return getResources().getString(R.string.KW__WIFI_CONFIG);
    }

    @Override
    public final View inflateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View viewInflate = layoutInflater.inflate(R.layout.kw_block_wifi_keep_config, viewGroup, false);
        this.description = (TextView) viewInflate.findViewById(R.id.kw_description);
        View viewFindViewById = (Button) viewInflate.findViewById(R.id.kw_action_button_over);
        View viewFindViewById2 = (Button) viewInflate.findViewById(R.id.kw_action_button_keep);
        viewFindViewById.setOnClickListener(new ActionClickListener(this, 0));
        viewFindViewById2.setOnClickListener(new MultiClickListener(this, 0));
        TextView textView = this.description;
        // Without an SSID the description keeps the layout's own text.
        if (textView != null && this.networkName != null) {
            textView.setText(getResources().getString(R.string.KW__WIFI_CONFIG_NETW_EXISTS, this.networkName));
        }
        return viewInflate;
    }
}
