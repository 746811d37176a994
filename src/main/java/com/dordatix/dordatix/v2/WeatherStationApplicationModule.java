/*
 * Static provider methods, each building one dependency for injection, with no state of their own.
 * Most URL builders derive from DomainUrl.getUrl(): the device builder gets it with "/" appended,
 * and the graph and weather builders get it with "/api/". The navigation and FCM builders read
 * string resources instead. Most methods create a new object on each call, while the Context and
 * Application come from existing static accessors.
 */
package com.dordatix.dordatix.v2;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.dordatix.android.kit.weather.WeatherKit;
import com.dordatix.android.push.FCMProvider;
import com.dordatix.android.push.FCMRegistration;
import com.dordatix.android.push.FCMUrlBuilder;
import com.dordatix.android.push.PushProvider;
import com.dordatix.android.push.impl.FCMUrlBuilderImpl;
import com.dordatix.auth.AuthManager;
import com.dordatix.auth.oauth.AuthScope;
import com.dordatix.base.graph.api.GraphUrlBuilder;
import com.dordatix.base.kit.App;
import com.dordatix.base.kit.Kit;
import com.dordatix.base.kit.core.LogOutManager;
import com.dordatix.base.kit.error.BaseErrorFormatter;
import com.dordatix.base.kit.intent.sign.DefaultSignConfiguration;
import com.dordatix.base.kit.intent.sign.SignConfiguration;
import com.dordatix.device.DeviceUrlBuilder;
import com.dordatix.device.impl.DeviceUrlBuilderImpl;
import com.dordatix.legacy.base.tools.ApplicationParameters;
import com.dordatix.legacy.base.tools.GlobalErrorHandler;
import com.dordatix.legacy.base.tools.impl.GlobalErrorHandlerImpl;
import com.dordatix.legacy.base.weatherstation.api.WeatherStationApi;
import com.dordatix.legacy.base.weatherstation.api.WeatherUrlBuilder;
import com.dordatix.mgt.MgtClient;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.nslibrary.NABaseApp;
import com.dordatix.dordatix.netflux.WSGlobalDispatcher;
import com.dordatix.dordatix.utils.DemoManager;
import com.dordatix.dordatix.v2.config.DomainUrl;
import com.dordatix.dordatix.v2.config.GraphUrlBuilderImpl;
import com.dordatix.dordatix.v2.config.WeatherUrlBuilderImpl;
import com.dordatix.dordatix.v2.dashboard.configuration.NavigationUrlBuilder;
import com.dordatix.dordatix.v2.dashboard.configuration.NavigationUrlBuilderImpl;
import com.dordatix.dordatix.v2.dashboard.interactors.LogoutInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.LogoutInteractorImpl;
import com.dordatix.dordatix.v2.wmap.background.PreviewDataManager;
import com.dordatix.obveza.ObvezaKit;
import com.dordatix.storage.StorageManager;
import com.dordatix.utils.mapper.Mapper;
import com.dordatix.utils.mapper.impl.JacksonMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedList;
import java.util.List;

public class WeatherStationApplicationModule {

    public static DeviceUrlBuilder provideDeviceUrlBuilder(DomainUrl domainUrl) {
        return new DeviceUrlBuilderImpl(domainUrl.getUrl() + "/");
    }

    /**
     * The base comes from a string resource read through DomainUrl's context, not from getUrl.
     */
    public static NavigationUrlBuilder provideNavigationUrlBuilder(DomainUrl domainUrl) {
        return new NavigationUrlBuilderImpl(domainUrl.context.getString(2131825664));
    }

    public static LogoutInteractor provideLogoutInteractor(FCMRegistration registration, WSGlobalDispatcher dispatcher, WeatherStationApi api, PreviewDataManager previewDataManager, StorageManager storageManager, DemoManager demoManager, Context context) {
        return new LogoutInteractorImpl(registration, dispatcher, api, previewDataManager, storageManager, demoManager, context);
    }

    public static DemoManager provideDemoManager(StorageManager storageManager) {
        return new DemoManager(storageManager);
    }

    public static DomainUrl provideDomainUrl(Context context) {
        return new DomainUrl(context);
    }

    public static Context provideContext() {
        // Taken from WSApplication's static accessor rather than from a parameter.
        return WSApplication.ctx();
    }

    /**
     * Returns a mutable list holding only the weather kit.
     */
    static List<Kit<?>> provideKits(WeatherKit weatherKit) {
        ArrayList<Kit<?>> kits = new ArrayList<>();
        kits.add(weatherKit);
        return kits;
    }

    static FCMUrlBuilder provideFcmUrlBuilder(Context context) {
        // Uri.Builder's appendPath adds "api" as a new path segment and inserts the slash, so this
        // base ends in "/api" with no trailing slash, unlike the "/api/" bases built from
        // DomainUrl.
        return new FCMUrlBuilderImpl(Uri.parse(context.getString(R.string.ws_api_base)).buildUpon().appendPath("api").build().toString());
    }

    static GraphUrlBuilder provideGraphUrlBuilder(DomainUrl domainUrl) {
        return new GraphUrlBuilderImpl(domainUrl.getUrl() + "/api/");
    }

    static WeatherUrlBuilder provideWeatherUrlBuilder(DomainUrl domainUrl) {
        return new WeatherUrlBuilderImpl(domainUrl.getUrl() + "/api/");
    }

    /**
     * The App is a WeatherApp, which reads its name and base URL once, when it is created here.
     */
    static App<?> provideApp(Context application, DomainUrl domainUrl) {
        return new WeatherApp(application, domainUrl);
    }

    static SignConfiguration provideSignConfiguration(Context context, AuthManager authManager, MgtClient mgtClient, EnumSet<AuthScope> scopes, App<?> app, LogOutManager logOutManager) {
        // All arguments are passed unchanged to DefaultSignConfiguration.
        return new DefaultSignConfiguration(context, authManager, mgtClient, scopes, app, logOutManager);
    }

    public static Mapper provideMapper() {
        return new JacksonMapper();
    }

    static GlobalErrorHandler provideGlobalErrorHandler() {
        return new GlobalErrorHandlerImpl();
    }

    public static ApplicationParameters createApplicationParameters() {
        return new WeatherStationApplicationParameters();
    }

    /**
     * A LinkedList holding the FCM provider alone.
     */
    static List<PushProvider> providePushProviders(FCMProvider provider) {
        List<PushProvider> providers = new LinkedList<>();
        providers.add(provider);
        return providers;
    }

    static List<ObvezaKit> provideObvezaKits(ObvezaKit kit1, ObvezaKit kit2) {
        // Below API 21 no obveza kits are used. That empty list is immutable, while the list for
        // newer versions can be changed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return Collections.emptyList();
        }
        // Sized for the two kits, with kit1 first.
        List<ObvezaKit> res = new ArrayList<>(2);
        res.add(kit1);
        res.add(kit2);
        return res;
    }

    static List<BaseErrorFormatter> provideErrorFormatters() {
        // Starts empty and mutable, so callers can add formatters to it.
        return new ArrayList<>();
    }

    static Application provideApplication() {
        // The program's one Application, which WeatherApplication attaches to NABaseApp at start.
        return NABaseApp.getInstance().getApplication();
    }
}
