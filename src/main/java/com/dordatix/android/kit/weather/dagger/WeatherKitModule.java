/*
 * Holds the static creation methods for the weather kit's objects, invoked by Dagger factory
 * classes such as WeatherKitModule_ProvideDefaultNameManagerFactory. The notifiers nest: the room,
 * rooms, product and products notifiers feed the homes notifier, and the homes and user notifiers
 * together build the WeatherDataNotifier that WeatherKit takes. The WeatherLegacyApi is built from
 * a URL builder rooted at the app's base URL plus /api/ and is what the hardware-install and
 * add-product workflow factories receive. Each method builds a new object on every call, and the
 * class keeps no state.
 */
package com.dordatix.android.kit.weather.dagger;

import android.content.Context;

import com.dordatix.android.kit.weather.WeatherKit;
import com.dordatix.android.kit.weather.WeatherLegacyApi;
import com.dordatix.android.kit.weather.WeatherLegacyUrlBuilder;
import com.dordatix.android.kit.weather.install.addproduct.AddProductWorkflowFactory;
import com.dordatix.android.kit.weather.install.hardware.HardwareInstallWorkflowFactory;
import com.dordatix.android.kit.weather.install.software.DefaultNameManager;
import com.dordatix.android.kit.weather.install.software.SoftwareInstallWorkflowFactory;
import com.dordatix.android.kit.weather.netflux.notifiers.ProductNotifier;
import com.dordatix.android.kit.weather.netflux.notifiers.ProductsNotifier;
import com.dordatix.android.kit.weather.netflux.notifiers.WeatherDataNotifier;
import com.dordatix.android.kit.weather.netflux.notifiers.WeatherHomesNotifier;
import com.dordatix.android.kit.weather.netflux.notifiers.WeatherRoomNotifier;
import com.dordatix.android.kit.weather.netflux.notifiers.WeatherRoomsNotifier;
import com.dordatix.android.kit.weather.netflux.notifiers.WeatherUserNotifier;
import com.dordatix.android.kit.weather.tracking.WeatherKitTracker;
import com.dordatix.api.ApplicationParameters;
import com.dordatix.auth.AuthManager;
import com.dordatix.base.kit.App;
import com.dordatix.base.kit.ui.management.module.remove.ModuleRemover;
import com.dordatix.base.netflux.notifier.HomeNotifier;
import com.dordatix.http.HttpClient;

public class WeatherKitModule {

    /**
     * The kit gets the context for its installer intents and the notifier that its getNotifier
     * returns.
     */
    static WeatherKit createWeatherKit(Context context, WeatherDataNotifier weatherDataNotifier) {
        return new WeatherKit(context, weatherDataNotifier);
    }

    static WeatherUserNotifier createWeatherUserNotifier() {
        return new WeatherUserNotifier();
    }

    static WeatherRoomsNotifier createWeatherRoomsNotifier() {
        return new WeatherRoomsNotifier();
    }

    static WeatherRoomNotifier createWeatherRoomNotifier() {
        return new WeatherRoomNotifier();
    }

    static ProductsNotifier createProductsNotifier() {
        return new ProductsNotifier();
    }

    static ProductNotifier createProductNotifier() {
        return new ProductNotifier();
    }

    /**
     * Parameters arrive as rooms, products, room, product, but the constructor is called with
     * rooms, room, products, product; keep that mapping if either signature changes.
     */
    static WeatherHomesNotifier createWeatherHomesNotifier(WeatherRoomsNotifier weatherRoomsNotifier, ProductsNotifier productsNotifier,
                                                           WeatherRoomNotifier weatherRoomNotifier, ProductNotifier productNotifier) {
        return new WeatherHomesNotifier(weatherRoomsNotifier, weatherRoomNotifier, productsNotifier, productNotifier);
    }

    /**
     * Top of the notifier tree; this is the type WeatherKit is constructed with.
     */
    static WeatherDataNotifier createWeatherDataNotifier(WeatherHomesNotifier weatherHomesNotifier, WeatherUserNotifier weatherUserNotifier) {
        return new WeatherDataNotifier(weatherHomesNotifier, weatherUserNotifier);
    }

    static DefaultNameManager createDefaultNameManager(Context context, HomeNotifier homeNotifier) {
        return new DefaultNameManager(context, homeNotifier);
    }

    static HardwareInstallWorkflowFactory createHardwareInstallWorkflowFactory(Context context, HomeNotifier homeNotifier, WeatherLegacyApi weatherLegacyApi) {
        return new HardwareInstallWorkflowFactory(context, homeNotifier, weatherLegacyApi);
    }

    static AddProductWorkflowFactory createAddProductWorkflowFactory(Context context, WeatherLegacyApi weatherLegacyApi) {
        return new AddProductWorkflowFactory(context, weatherLegacyApi);
    }

    /**
     * All four arguments go straight to the constructor; the URL builder decides which host every
     * legacy call reaches.
     */
    static WeatherLegacyApi createWeatherLegacyApi(AuthManager authManager, HttpClient httpClient, ApplicationParameters applicationParameters, WeatherLegacyUrlBuilder weatherLegacyUrlBuilder) {
        return new WeatherLegacyApi(authManager, httpClient, applicationParameters, weatherLegacyUrlBuilder);
    }

    static WeatherLegacyUrlBuilder createWeatherLegacyUrlBuilder(App<?> app) {
        // Every legacy endpoint is appended under this prefix. A base of <base> gives <base>/api/,
        // and getStationsData then requests <base>/api/getstationsdata.
        String baseUrl = app.baseUrl();

        return new WeatherLegacyUrlBuilder(baseUrl + "/api/");
    }

    static WeatherKitTracker createWeatherKitTracker() {
        return new WeatherKitTracker();
    }

    static SoftwareInstallWorkflowFactory createSoftwareInstallWorkflowFactory(HomeNotifier homeNotifier) {
        return new SoftwareInstallWorkflowFactory(homeNotifier);
    }

    /**
     * The remover is removeModule below, which only calls the listener, so no request is made from
     * here.
     */
    static ModuleRemover provideModuleRemover() {
        return WeatherKitModule::removeModule;
    }

    // Removal always reports success immediately.
    private static void removeModule(com.dordatix.base.model.module.Module module, ModuleRemover.Listener listener) {
        listener.onSuccess();
    }
}
