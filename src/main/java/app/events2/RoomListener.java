/*
 * Told to exit when RoomEventBinder sees a room list added, updated or loaded.
 */
package app.events2;

import app.model4.Refreshable;

public interface RoomListener extends Refreshable {
	void exit();
}
