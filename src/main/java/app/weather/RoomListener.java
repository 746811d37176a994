/*
 * Receives per-room changes from RoomAdapter, each with its RoomKey; updates carry only the new
 * room.
 */
package app.weather;

import app.model4.Refreshable;

import com.dordatix.android.kit.weather.models.WeatherRoom;
import com.dordatix.base.netflux.notifier.RoomKey;

public interface RoomListener extends Refreshable {
    void onRoomAdded(RoomKey roomKey, WeatherRoom weatherRoom);

    void onRoomRemoved(RoomKey roomKey, WeatherRoom weatherRoom);

    void onRoomUpdated(RoomKey roomKey, WeatherRoom weatherRoom);
}
