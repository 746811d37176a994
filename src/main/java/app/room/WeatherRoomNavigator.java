/*
 * Opens and closes rooms by RoomKey, builds an Intent for a WeatherModule, and registers or
 * unregisters WeatherRoomListener instances.
 */
package app.room;

import android.content.Intent;

import com.dordatix.android.kit.weather.models.WeatherModule;
import com.dordatix.base.netflux.notifier.RoomKey;

public interface WeatherRoomNavigator {
    void addRoomListener(WeatherRoomListener weatherRoomListener);

    void closeRoom(RoomKey roomKey);

    Intent createRoomIntent(WeatherModule weatherModule);

    void openRoom(RoomKey roomKey);

    void removeRoomListener(WeatherRoomListener weatherRoomListener);
}
