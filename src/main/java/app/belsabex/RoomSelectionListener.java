/*
 * Callback taking the BelsaBexState of a selected room, shaped like RoomPickListener.
 */
package app.belsabex;

import app.draberio.BelsaBexState;

public interface RoomSelectionListener {
    void onRoomPicked(BelsaBexState belsaBexState);
}
