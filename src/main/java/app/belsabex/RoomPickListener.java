/*
 * Receives the BelsaBexState of a picked room.
 */
package app.belsabex;

import app.draberio.BelsaBexState;

public interface RoomPickListener {
    void onRoomPicked(BelsaBexState argument);
}
