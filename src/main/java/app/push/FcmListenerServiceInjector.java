package app.push;

import com.dordatix.android.push.services.FCMListenerService;

import app.push.injection.FcmInjector;

/**
 * Implemented by the app's service component: fills the fields of the Firebase messaging service.
 * FcmListenerBase injects through FcmInjector, which this answers with the same call.
 */
public interface FcmListenerServiceInjector extends FcmInjector {

    void injectFCMListenerService(FCMListenerService service);

    @Override
    default void inject(FCMListenerService fcmListenerService) {
        injectFCMListenerService(fcmListenerService);
    }
}
