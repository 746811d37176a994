/*
 * Receiver for a room's feed, the room itself, and back navigation.
 */
package app.room;

import com.dordatix.android.kit.weather.models.WeatherRoom;

public interface WeatherRoomListener {
    void showRoomFeed(RoomFeed feed);

    void showRoom(WeatherRoom weatherRoom);

    void navigateBack();
}
