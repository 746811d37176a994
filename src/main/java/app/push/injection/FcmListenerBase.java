/*
 * Firebase messaging service base that builds its Hilt service component lazily and injects itself
 * once in onCreate, before the superclass setup runs.
 */
package app.push.injection;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.dordatix.android.push.services.FCMListenerService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class FcmListenerBase
        extends FirebaseMessagingService
        implements GeneratedComponentManager<Object> {

   public boolean injected = false;

   public volatile ServiceComponentManager componentManager;
   public final Object componentLock = new Object();

   @Override
   public final Object generatedComponent() {
      // Double-checked locking on the volatile field creates a single ServiceComponentManager even
      // when threads race here.
      if (componentManager == null) {
         synchronized (componentLock) {
            if (componentManager == null) {
               componentManager = new ServiceComponentManager(this);
            }
         }
      }
      return componentManager.generatedComponent();
   }

   @Override
   public final void onCreate() {
      // The flag blocks repeat injection; the cast requires the runtime instance to be an
      // FCMListenerService.
      if (!injected) {
         injected = true;
         ((FcmInjector) generatedComponent()).inject((FCMListenerService) this);
      }
      super.onCreate();
   }
}
