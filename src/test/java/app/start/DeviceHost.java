package app.start;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.dordatix.base.graph.gui.GraphLibraryBridge;
import com.dordatix.libraries.base_install_obveza.ObvezaBridge;
import com.dordatix.obveza.ObvezaFactory;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.squareup.picasso.PicassoProvider;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.UnaryOperator;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowViewGroup;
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
            // A new process starts with no snack bar shown: the material library's bar manager (one per process) would
            // otherwise hold a bar that an earlier test's screen left up, and queue this run's bars behind it for good.
            org.robolectric.util.ReflectionHelpers.setStaticField(
                    org.robolectric.util.ReflectionHelpers.loadClass(application.getClassLoader(),
                            "com.google.android.material.snackbar.SnackbarManager"), "snackbarManager", null);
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
     * Google Places can't be had here (no Google project: the manifest's key is a stand-in), and the SDK's own client
     * opens a channel to Google's host at once: the client is a stand-in that answers nothing; the SDK's own check stays.
     */
    @Implements(Places.class)
    public static class PlacesStandIn {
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
     * Google Maps needs Play services, which this host lacks (a map view readies no map): a map view hands its
     * callback a stand-in map. It draws nothing; it keeps its camera (a move or an animation lands at once, then the
     * camera-idle listener is told, as a map tells it once loaded), answers the region around the camera as the
     * visible one, keeps the markers added, which {@link #markers} gives a test, and gives a blank snapshot.
     */
    @Implements(MapView.class)
    public static class MapsStandIn extends ShadowViewGroup {
        private static final Map<MapView, List<MarkerOptions>> MARKERS = new WeakHashMap<>();
        @RealObject MapView mapView;

        /** What the map of a map view shows: the options of its markers (null before the view asked for its map). */
        public static List<MarkerOptions> markers(MapView view) {
            return MARKERS.get(view);
        }

        @Implementation
        protected void getMapAsync(OnMapReadyCallback callback) {
            // What MapsInitializer does with Play services: the camera updates (functions of the camera) and icons.
            CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class, (p, m, a) -> m.getDeclaringClass() == Object.class
                    ? answer(p, m, a, null) : ObjectWrapper.wrap((UnaryOperator<CameraPosition>) c -> switch (m.getName()) {
                        case "newLatLngZoom" -> new CameraPosition((LatLng) a[0], (Float) a[1], 0, 0);
                        case "newLatLng" -> new CameraPosition((LatLng) a[0], c.zoom, 0, 0);
                        case "newCameraPosition" -> (CameraPosition) a[0];
                        default -> c;
                    })));
            BitmapDescriptorFactory.zza(proxy(com.google.android.gms.internal.maps.zzi.class, new StandInMap(mapView)));
            StandInMap delegate = new StandInMap(mapView);
            GoogleMap map = new GoogleMap(proxy(IGoogleMapDelegate.class, delegate));
            MARKERS.put(mapView, delegate.markers);
            new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
        }

        static final class StandInMap implements InvocationHandler {
            final MapView view;
            final List<MarkerOptions> markers = new ArrayList<>();
            CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
            com.google.android.gms.maps.internal.zzp idle;

            StandInMap(MapView view) {
                this.view = view;
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
                switch (method.getName()) {
                    case "getCameraPosition":
                        return camera;
                    case "moveCamera": case "animateCamera": case "animateCameraWithCallback": case "animateCameraWithDurationAndCallback":
                        camera = ((UnaryOperator<CameraPosition>) ObjectWrapper.unwrap((IObjectWrapper) args[0])).apply(camera);
                        tellIdle();
                        return null;
                    case "setOnCameraIdleListener":
                        idle = (com.google.android.gms.maps.internal.zzp) args[0];
                        tellIdle();
                        return null;
                    case "getVisibleRegion":
                        double half = 180 / Math.pow(2, camera.zoom);
                        LatLng sw = new LatLng(camera.target.latitude - half, camera.target.longitude - half);
                        LatLng ne = new LatLng(camera.target.latitude + half, camera.target.longitude + half);
                        return new VisibleRegion(sw, new LatLng(sw.latitude, ne.longitude), new LatLng(ne.latitude, sw.longitude), ne,
                                new LatLngBounds(sw, ne));
                    case "addMarker":
                        markers.add((MarkerOptions) args[0]);
                        break;
                    case "clear":
                        markers.clear();
                        break;
                    case "snapshot":
                        // What a map that draws nothing gives: a blank picture of the map view's size.
                        com.google.android.gms.maps.internal.zzbw ready = (com.google.android.gms.maps.internal.zzbw) args[0];
                        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(Math.max(1, view.getWidth()),
                                Math.max(1, view.getHeight()), android.graphics.Bitmap.Config.ARGB_8888);
                        new Handler(Looper.getMainLooper()).post(() -> {
                            try {
                                ready.zzb(picture);
                            } catch (android.os.RemoteException e) {
                                throw new IllegalStateException(e);
                            }
                        });
                        return null;
                    default:
                }
                return answer(proxy, method, args, this);
            }

            private void tellIdle() {
                new Handler(Looper.getMainLooper()).post(() -> {
                    try {
                        if (idle != null) {
                            idle.zzb();
                        }
                    } catch (android.os.RemoteException e) {
                        throw new IllegalStateException(e);
                    }
                });
            }
        }

        /** Nothing to tell: false, 0, a stand-in of the map for an inner delegate (settings, projection, marker, icon). */
        private static Object answer(Object proxy, Method method, Object[] args, InvocationHandler map) {
            Class<?> type = method.getReturnType();
            if (method.getName().equals("equals")) {
                return proxy == args[0];
            } else if (method.getName().equals("hashCode")) {
                return System.identityHashCode(proxy);
            } else if (type == String.class) {
                return "m" + System.identityHashCode(proxy);
            } else if (type == boolean.class) {
                return false;
            } else if (type == int.class) {
                return 0;
            } else if (type == float.class) {
                return 0f;
            } else if (type.isInterface()) {
                return proxy(type, map);
            }
            return null;
        }

        @SuppressWarnings("unchecked")
        private static <T> T proxy(Class<T> type, InvocationHandler handler) {
            return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler);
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
