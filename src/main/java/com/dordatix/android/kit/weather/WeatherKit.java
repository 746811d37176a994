/*
 * Plugs the weather-station product line into the base Kit framework. It names the five module
 * types it owns and registers two handlers: the DeleteProductLocalAction handler on the home
 * dispatcher and the DeleteProductAction handler on the module dispatcher. It feeds each key of
 * the MapperKeys lists to the matching home, room, module or user mapper. It asks for every auth
 * scope, returns the WeatherDataNotifier it was built with, and supplies a KitInstaller whose
 * intents open the hardware-install and add-product screens. The user, room, modules and scenario
 * hooks do nothing, and neither does clearData.
 */
package com.dordatix.android.kit.weather;

import android.content.Context;
import android.content.Intent;

import com.dordatix.android.kit.weather.install.addproduct.AddProductActivity;
import com.dordatix.android.kit.weather.install.hardware.HardwareInstallActivity;
import com.dordatix.android.kit.weather.mapper.MapperKeys;
import com.dordatix.android.kit.weather.models.WeatherData;
import com.dordatix.android.kit.weather.netflux.actions.handlers.DeleteProductHandler;
import com.dordatix.android.kit.weather.netflux.actions.handlers.DeleteProductLocalHandler;
import com.dordatix.android.kit.weather.netflux.actions.parameters.DeleteProductAction;
import com.dordatix.android.kit.weather.netflux.actions.parameters.DeleteProductLocalAction;
import com.dordatix.android.kit.weather.netflux.notifiers.WeatherDataNotifier;
import com.dordatix.auth.oauth.AuthScope;
import com.dordatix.base.kit.Kit;
import com.dordatix.base.kit.install.KitInstaller;
import com.dordatix.base.mapper.HomeMapper;
import com.dordatix.base.mapper.ModuleMapper;
import com.dordatix.base.mapper.RoomMapper;
import com.dordatix.base.mapper.ScenarioMapper;
import com.dordatix.base.mapper.UserMapper;
import com.dordatix.base.model.module.ModuleType;
import com.dordatix.base.netflux.dispatchers.HomeDispatcher;
import com.dordatix.base.netflux.dispatchers.ModuleDispatcher;
import com.dordatix.base.netflux.dispatchers.ModulesDispatcher;
import com.dordatix.base.netflux.dispatchers.RoomDispatcher;
import com.dordatix.base.netflux.dispatchers.UserDispatcher;
import com.dordatix.mapper.MapperKey;
import com.dordatix.netflux.notifiers.Notifier;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WeatherKit extends Kit {
    public WeatherKit(Context context, WeatherDataNotifier notifier) {
        // The base Kit receives WeatherData.class together with a WeatherCreator built from the
        // same context that the installer intents use later.
        super(WeatherData.class, new WeatherCreator(context));
        this.context = context;
        this.notifier = notifier;
        // Built once, with the single AllScopes entry. scopes() returns this very list rather than
        // a copy, so a change made by one caller is seen by every later caller.
        authScopes = new ArrayList<>();
        authScopes.add(AuthScope.AllScopes);
    }

    private final Context context;
    private final WeatherDataNotifier notifier;
    private final ArrayList<AuthScope> authScopes;

    @Override
    public List<AuthScope> scopes() {
        return authScopes;
    }

    @Override
    public boolean canDisplayDashboard() {
        return false;
    }

    @Override
    public List<ModuleType> moduleTypes() {
        // Builds a fresh list on each call, so a caller may add or remove entries without
        // affecting other callers or the kit.
        List<ModuleType> moduleTypes = new ArrayList<>();
        moduleTypes.add(ModuleType.WeatherStation);
        moduleTypes.add(ModuleType.WeatherStationIndoor);
        moduleTypes.add(ModuleType.WeatherStationOutdoor);
        moduleTypes.add(ModuleType.WeatherStationRenmeren);
        moduleTypes.add(ModuleType.WeatherStationRainGauge);
        return moduleTypes;
    }

    @Override
    public void addUserActions(UserDispatcher userDispatcher) {

    }

    @Override
    public void addHomeActions(HomeDispatcher homeDispatcher) {
        // Only home-level and module-level deletion are wired; the user, room and modules
        // dispatchers get no handlers from this kit.
        homeDispatcher.addActionHandler(DeleteProductLocalAction.class, new DeleteProductLocalHandler());
    }

    @Override
    public void addRoomActions(RoomDispatcher roomDispatcher) {

    }

    @Override
    public void addModulesActions(ModulesDispatcher modulesDispatcher) {

    }

    @Override
    public void addModuleActions(ModuleDispatcher moduleDispatcher) {
        moduleDispatcher.addActionHandler(DeleteProductAction.class, new DeleteProductHandler());
    }

    @Override
    public void addScenarioSubMapper(ScenarioMapper scenarioMapper) {

    }

    @Override
    public void addHomeSubMapper(HomeMapper homeMapper) {
        // The raw Iterator yields Object, so each key is cast. An element that is not a MapperKey
        // would fail here with ClassCastException. Keys are registered in list order, starting at
        // index 0, and the room, module and user methods below follow the same pattern.
        Iterator iterator = MapperKeys.HOME_KEYS.listIterator(0);
        while (iterator.hasNext()) {
            homeMapper.registerSubHomeMapper((MapperKey) iterator.next());
        }
    }

    @Override
    public void addRoomSubMapper(RoomMapper roomMapper) {
        Iterator iterator = MapperKeys.ROOM_KEYS.listIterator(0);
        while (iterator.hasNext()) {
            roomMapper.registerSubRoomMapper((MapperKey) iterator.next());
        }
    }

    @Override
    public void addModuleSubMapper(ModuleMapper moduleMapper) {
        Iterator iterator = MapperKeys.MODULE_KEYS.listIterator(0);
        while (iterator.hasNext()) {
            moduleMapper.registerSubModuleMapper((MapperKey) iterator.next());
        }
    }

    @Override
    public void addUserSubMapper(UserMapper userMapper) {
        Iterator iterator = MapperKeys.USER_KEYS.listIterator(0);
        while (iterator.hasNext()) {
            userMapper.registerSubUserMapper((MapperKey) iterator.next());
        }
    }

    @Override
    public final Notifier getNotifier() {
        // Returns the notifier passed in at construction; the method is final, so subclasses
        // cannot swap it.
        return notifier;
    }

    @Override
    public void clearData() {

    }

    @Override
    public KitInstaller getKitInstaller() {
        // Creates a new installer on each call. The arguments are, in order: the WeatherStation
        // type, the kw_name string, the kw_ic_launcher icon, then intents for
        // HardwareInstallActivity and AddProductActivity, both bound to the stored context.
        return new KitInstaller(
                ModuleType.WeatherStation,
                R.string.kw_name,
                R.mipmap.kw_ic_launcher,
                new Intent(context, HardwareInstallActivity.class),
                new Intent(context, AddProductActivity.class));
    }
}
