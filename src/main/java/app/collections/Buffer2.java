/*
 * Interface combining ChannelSelectionBridge and GraphInputsManager and adding one isFull check.
 */
package app.collections;

import channels.ChannelSelectionBridge;
import channels.GraphInputsManager;

public interface Buffer2<E> extends ChannelSelectionBridge, GraphInputsManager {
    boolean isFull();
}
