/*
 * Controller view that asks whether to keep an existing network configuration or overwrite it. Its
 * two buttons report the choice to the interactor as a boolean. The network name given by
 * showNetworkName is placed into a formatted description string. The name may arrive before or
 * after createView: ssid keeps it for views built later, and descriptionView holds the current
 * one.
 */
package com.dordatix.android.kit.weather.install.hardware._5_selectwifi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordatix.android.kit.weather.R;
import com.dordatix.installer.android.block.wifi.AskKeepExistingNetworkConfigurationContract;
import com.dordatix.installer.android.conductor.BlockController;

public class AskKeepWifiConfigController extends BlockController implements AskKeepExistingNetworkConfigurationContract.View {
    @Nullable
    private TextView descriptionView;

    /**
     * Last name passed to showNetworkName; while it is null, the layout's own description text
     * stays in place.
     */
    @Nullable
    private String ssid;
    @Nullable
    private AskKeepExistingNetworkConfigurationContract.Interactor interactor;

    @Override
    public final String getTitle() {
        return getHostResources().getString(R.string.KW__WIFI_CONFIG);
    }

    @Override
    @NonNull
    public final View createView(final LayoutInflater inflater, final ViewGroup container) {
        View view = inflater.inflate(R.layout.kw_block_wifi_keep_config, container, false);

        descriptionView = view.findViewById(R.id.kw_description);

        Button overwrite = view.findViewById(R.id.kw_action_button_over);
        Button keep = view.findViewById(R.id.kw_action_button_keep);

        overwrite.setOnClickListener(this::onOverwriteClicked);
        keep.setOnClickListener(this::onKeepClicked);

        // The text is set while building the view if the network name has already arrived;
        // a later showNetworkName writes it to the current view as well.
        if (descriptionView != null && ssid != null) {
            descriptionView.setText(getHostResources().getString(R.string.KW__WIFI_CONFIG_NETW_EXISTS, ssid));
        }

        return view;
    }

    @Override
    public final boolean isActive() {
        // Returns false and passes no event to the interactor.
        return false;
    }

    /**
     * Overwrite maps to false and keep maps to true; clicks are ignored while no interactor is
     * set.
     */
    private void onOverwriteClicked(View view) {
        if (interactor != null) {
            interactor.onKeepExistingChoice(false);
        }
    }

    private void onKeepClicked(View view) {
        if (interactor != null) {
            interactor.onKeepExistingChoice(true);
        }
    }

    @Override
    public final void setInteractor(@Nullable final AskKeepExistingNetworkConfigurationContract.Interactor interactor) {
        this.interactor = interactor;
    }

    @Override
    public final void showNetworkName(@NonNull final String ssid) {
        // Stored for the next view, and written to the current one if it exists.
        this.ssid = ssid;
        if (descriptionView != null) {
            descriptionView.setText(getHostResources().getString(R.string.KW__WIFI_CONFIG_NETW_EXISTS, ssid));
        }
    }
}
