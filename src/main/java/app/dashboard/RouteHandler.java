package app.dashboard;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.dordatix.api.AppType;
import com.dordatix.dordatix.notification.WeatherStationNotificationViewConfig;
import com.dordatix.dordatix.v2.config.DomainUrl;

/**
 * Settings of the running app as the current generation's modules see them: the base URL of the
 * web services, the name and version sent in the user agent, the notification look and whether
 * debugging aids are on. The base URL is read from the resources on each call, so a test or a
 * runtime setting that changes ws_api_base is seen at once.
 *
 * @param <T> data the app attaches to its routes; none of the callers read it.
 */
public class RouteHandler<T> {
    public static final String USER_AGENT_NAME = "WeatherStation";
    public static final String VERSION_NAME = "2.7.5.5";
    public static final int VERSION_CODE = 3207505;
    private static final String ALEXA_PACKAGE = "com.amazon.dee.app";

    private final DomainUrl domainUrl;

    public RouteHandler(Context context) {
        this.domainUrl = new DomainUrl(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public String baseUrl() {
        return domainUrl.getUrl();
    }

    public String getBaseUrl() {
        return baseUrl();
    }

    public String userAgent() {
        return USER_AGENT_NAME;
    }

    public String getVersion() {
        return userAgent();
    }

    public int appVersionCode() {
        return VERSION_CODE;
    }

    public String appVersionName() {
        return VERSION_NAME;
    }

    /** Same trio as userAgent / appVersionCode / appVersionName, as the device descriptor asks it. */
    public String refresh() {
        return userAgent();
    }

    public int version() {
        return appVersionCode();
    }

    public String configure() {
        return appVersionName();
    }

    public int prepare() {
        return appVersionCode();
    }

    public String reset() {
        return appVersionName();
    }

    public AppType getProductType() {
        return AppType.WeatherStation;
    }

    public WeatherStationNotificationViewConfig notificationConfig() {
        return new WeatherStationNotificationViewConfig();
    }

    /** The app registers no base-data handlers of its own beside those of its modules. */
    public void setup(Object baseDataRouter) {
        baseDataRouter.getClass();
    }

    /** The app registers no measure handlers of its own beside those of its modules. */
    public void bindActions(Object measureRouter) {
        measureRouter.getClass();
    }

    public boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** True when the voice assistant's companion app is on the device. */
    public boolean isAlexaInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(ALEXA_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
