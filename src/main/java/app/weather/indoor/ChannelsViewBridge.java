package app.weather.indoor;

import com.dordatix.android.kit.weather.management.product.indoor.IndoorModuleManagementContract;
import com.dordatix.base.netflux.notifier.ModuleKey;

/**
 * The indoor module management screen's presenter (IndoorModulePresenter, which ActivityInjector
 * gives the kit IndoorModuleManagementActivity): the screen attaches itself (IndoorActivityWrapper)
 * on resume and observes its module; the three calibration buttons open the module's settings pages.
 */
public interface ChannelsViewBridge {

    void attachView(IndoorActivityWrapper view);

    void detachView(IndoorModuleManagementContract.View view);

    void openTemperatureSettings();

    void openHumiditySettings();

    void openCo2Settings();

    void startObserving(ModuleKey moduleKey);

    void stopObserving(ModuleKey moduleKey);
}
