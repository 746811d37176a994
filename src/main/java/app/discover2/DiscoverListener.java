/*
 * Receives discover events: dismissal, refresh, and the selection or removal of a
 * ChannelSelectionBridge item.
 */
package app.discover2;

import discovermenu.ChannelSelectionBridge;

public interface DiscoverListener {
    void onDismiss();

    void onItemRemoved(ChannelSelectionBridge channelSelectionBridge);

    void onItemSelected(ChannelSelectionBridge channelSelectionBridge);

    void onRefresh();
}
