/*
 * View for the network list: it takes the list listener and shows a list of networks.
 */
package app.wifi.setup;

import java.util.List;

import app.kit.ui.ViewCallbacks;
import app.location.WifiNetwork;

public interface NetworkListView extends ViewCallbacks {

    void setNetworkListListener(NetworkListListener networkListListener);

    void showNetworks(List<WifiNetwork> list);
}
