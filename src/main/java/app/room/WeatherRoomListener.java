package app.room;

import com.dordatix.android.kit.weather.models.WeatherRoom;

/**
 * Told about room and feed changes, and when all rooms are cleared.
 */
public interface WeatherRoomListener {
    void onFeedChanged(RoomFeed feed);

    void onRoomChanged(WeatherRoom weatherRoom);

    void onRoomsCleared();
}
