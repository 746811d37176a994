package com.dordatix.installer.android.block.wifi;

import com.dordatix.installer.base.ui.BlockView;
import com.dordatix.installer.data.Wifi;

import java.util.List;

/**
 * The screen that lists the Wi-Fi networks the product sees and lets the user pick one. A null
 * list puts it in its loading state.
 */
public interface WifiBlockView extends BlockView {

    void showWifis(List<Wifi> wifis);

    void setListener(WifiSelectionListener listener);

    default void setWifiList(List<Wifi> wifis) {
        showWifis(wifis);
    }

    default void setSelectionListener(WifiSelectionListener listener) {
        setListener(listener);
    }
}
