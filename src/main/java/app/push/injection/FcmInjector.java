/*
 * Component interface that injects dependencies into an FCMListenerService instance.
 */
package app.push.injection;

import com.dordatix.android.push.services.FCMListenerService;

public interface FcmInjector {

   void inject(FCMListenerService fcmListenerService);
}
