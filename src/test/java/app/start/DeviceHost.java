package app.start;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Application;
import android.content.Context;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.dordatix.base.graph.gui.GraphLibraryBridge;
import com.dordatix.libraries.base_install_obveza.ObvezaBridge;
import com.dordatix.obveza.ObvezaFactory;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.squareup.picasso.PicassoProvider;

import java.lang.reflect.Proxy;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * What a device does for the app before its code runs and Robolectric, the host here, does not. Used with
 * {@code @Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class},
 * instrumentedPackages = "com.dordatix.obveza")} by the runs that start the manifest's WeatherApplication.
 */
public final class DeviceHost {
    private DeviceHost() {
    }

    /** The Obveza native libraries (jnetcom, nanetcom) are not in the build: ObvezaFactory loads nothing. */
    @Implements(ObvezaFactory.class)
    public static class NoNativeLibrary {
        @Implementation
        protected static void __staticInitializer__() {
        }
    }

    /** The legacy installer's Obveza libraries (jnewlib_tz, jdblib, jnetcom, jiap2, jnibridge) are not in the build either. */
    @Implements(ObvezaBridge.class)
    public static class NoBridgeLibrary {
        @Implementation
        protected static void __staticInitializer__() {
        }
    }

    /**
     * Robolectric installs none of the manifest's content providers: this runs what the manifest's
     * FirebaseInitProvider, androidx.startup's WorkManagerInitializer and PicassoProvider do on a device before
     * Application.onCreate (the default FirebaseApp, WorkManager with the default configuration).
     */
    @Implements(Application.class)
    public static class ManifestProviders extends ShadowApplication {
        @RealObject Application application;

        /** FirebaseInitProvider runs once the Application has its context, before the app's onCreate (which injects). */
        @Implementation
        protected void attach(Context context) {
            reflector(ApplicationReflector.class, application).attach(context);
            // Android's runtime installs a default handler of uncaught exceptions before the app runs, and
            // Crashlytics hands every crash on to it; with none (the plain JVM) it ends the whole process.
            if (Thread.getDefaultUncaughtExceptionHandler() == null) {
                Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
                    System.err.print("Exception in thread \"" + thread.getName() + "\" ");
                    error.printStackTrace();
                });
            }
            // Robolectric first attaches a bare Application to the system context ("android"): not the app.
            if (!"android".equals(context.getPackageName()) && FirebaseApp.getApps(application).isEmpty()) {
                // As on a device, the package knows its Application before the providers start (Robolectric sets it later).
                org.robolectric.util.ReflectionHelpers.setField(org.robolectric.util.ReflectionHelpers.getField(context, "mPackageInfo"),
                        "mApplication", application);
                FirebaseApp.initializeApp(application);
            }
        }

        @ForType(Application.class)
        interface ApplicationReflector {
            @Direct
            void attach(Context context);
        }

        @Implementation
        protected void onCreate() {
            // It lives on across the runs of one Robolectric sandbox: set up once.
            if (!WorkManager.isInitialized()) {
                WorkManager.initialize(application, new Configuration.Builder().build());
            }
            // The manifest's PicassoProvider hands Picasso.get() the application's context.
            Robolectric.setupContentProvider(PicassoProvider.class, "com.dordatix.dordatix.com.squareup.picasso");
        }
    }

    /**
     * Firebase Cloud Messaging can't be had here: the device's push token is this stand-in's fixed token. Every test
     * gets it (src/test/resources/robolectric.properties), since the launcher's routing registers the token first.
     */
    @Implements(FirebaseMessaging.class)
    public static class PushToken {
        public static final String TOKEN = "standin-fcm-token";

        @Implementation
        protected Task<String> getToken() {
            return Tasks.forResult(TOKEN);
        }

        @Implementation
        protected Task<Void> deleteToken() {
            return Tasks.forResult(null);
        }
    }

    /** The legacy dashboard graph's native engine (jgraphs, jni_bridge_graphs) is not in the build: GraphLibraryBridge loads nothing. */
    @Implements(GraphLibraryBridge.class)
    public static class NoGraphLibrary {
        @Implementation
        protected static void __staticInitializer__() {
        }
    }

    /**
     * Places 6.x creates its client through code built for Java 21 (java.lang.MatchException), which this Java 17
     * host lacks: the client is a stand-in that answers nothing (no Google project here); the SDK's own check stays.
     */
    @Implements(Places.class)
    public static class PlacesOnJava17 {
        @Implementation
        protected static PlacesClient createClient(Context context) {
            if (!Places.isInitialized()) {
                throw new IllegalStateException("Places must be initialized first.");
            }
            return (PlacesClient) Proxy.newProxyInstance(PlacesClient.class.getClassLoader(),
                    new Class<?>[] {PlacesClient.class}, (proxy, method, args) -> null);
        }
    }

    /**
     * Each test's Application stands for a new process, but the sandbox keeps the legacy singletons of
     * the tests before (NABaseApp keeps its first binding, WSApplication its legacy graph, the Bluetooth link its receiver): they bind this one.
     */
    public static void newProcess(Application app) {
        org.robolectric.util.ReflectionHelpers.setStaticField(com.dordatix.dordatix.nslibrary.NABaseApp.class, "instance", null);
        org.robolectric.util.ReflectionHelpers.setStaticField(com.dordatix.dordatix.WSApplication.class, "instance", null);
        org.robolectric.util.ReflectionHelpers.setStaticField(com.dordatix.libraries.base_install.install.bluetooth.DordatixBluetoothCtrl.class, "instance", null);
        com.dordatix.dordatix.nslibrary.NABaseApp.attach(app);
    }
}
