package app.push.injection;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.dordatix.android.push.services.FCMListenerService;

import ey.g_2;
import injection.b_2;

public abstract class FcmListenerBase
        extends FirebaseMessagingService
        implements b_2 {

   public boolean injected = false;

   public volatile g_2 componentManager;
   public final Object componentLock = new Object();

   @Override
   public final Object generatedComponent() {
      // componentManager is volatile, so a manager built under the lock is seen fully by other
      // threads. At most one is created.
      if (componentManager == null) {
         synchronized (componentLock) {
            if (componentManager == null) {
               componentManager = new g_2(this);
            }
         }
      }
      return componentManager.generatedComponent();
   }

   @Override
   public final void onCreate() {
      // Injection runs once and before super.onCreate, so dependencies are set when the service
      // starts.
      if (!injected) {
         injected = true;
         ((FcmInjector) generatedComponent()).inject((FCMListenerService) this);
      }
      super.onCreate();
   }
}
