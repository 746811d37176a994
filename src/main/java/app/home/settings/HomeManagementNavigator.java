/*
 * Screen-side operations a presenter calls: closing the screen, building intents from a weather
 * module or home id, refreshing, and showing a dialog or a message.
 */
package app.home.settings;

import android.content.Intent;

import com.dordatix.android.kit.weather.models.WeatherModule;

public interface HomeManagementNavigator {

    void finishScreen();

    Intent createWeatherIntent(WeatherModule weatherModule);

    Intent createSettingsIntent(String homeId);

    Intent createDetailIntent(String homeId);

    void refresh();

    void showDialog(HomeNameUpdater homeNameUpdater);

    void showMessage(HomeResultCallback callback);
}
