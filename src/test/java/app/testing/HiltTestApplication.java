package app.testing;

import android.app.Activity;
import android.app.Application;
import android.app.Service;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;

import java.util.function.Consumer;

/**
 * Test host for the app's Hilt-style services and activities while WeatherApplication is not in the
 * build: the application hands the Hilt managers a component, and the component fills each entry
 * class through the injector the test gives it (the part of the app graph the test needs).
 */
public class HiltTestApplication extends Application implements GeneratedComponentManager<Object> {

    /** Fills the fields of the service or activity being injected (set by the test). */
    public static Consumer<Object> injector = target -> { };

    /** The service and activity component: every *_GeneratedInjector call of the tests ends here. */
    public static class Component implements GeneratedComponent, ServiceComponent, ActivityComponent,
            com.dordatix.android.notification.NotificationBackgroundActionReceiver_GeneratedInjector,
            com.dordatix.android.notification.NotificationForegroundActionReceiver_GeneratedInjector,
            app.push.injection.FcmInjector,
            com.dordatix.android.marketingpayment.paypal.PaypalCheckoutActivity_GeneratedInjector {

        @Override
        public void injectPaypalCheckoutActivity(com.dordatix.android.marketingpayment.paypal.PaypalCheckoutActivity activity) {
            injector.accept(activity);
        }

        @Override
        public void inject(com.dordatix.android.push.services.FCMListenerService service) {
            injector.accept(service);
        }

        @Override
        public void injectNotificationBackgroundActionReceiver(com.dordatix.android.notification.NotificationBackgroundActionReceiver receiver) {
            injector.accept(receiver);
        }

        @Override
        public void injectNotificationForegroundActionReceiver(com.dordatix.android.notification.NotificationForegroundActionReceiver receiver) {
            injector.accept(receiver);
        }
    }

    private static class Retained implements GeneratedComponent, ActivityRetainedComponent,
            ActivityComponentManager.ActivityComponentBuilderEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
        private final RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityComponentBuilder() {
                @Override
                public ActivityComponentBuilder activity(Activity activity) {
                    return this;
                }

                @Override
                public ActivityComponent build() {
                    return new Component();
                }
            };
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return lifecycle;
        }
    }

    private static class Singleton implements GeneratedComponent, ServiceComponentManager.ServiceComponentBuilderEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {
        @Override
        public ServiceComponentBuilder serviceComponentBuilder() {
            return new ServiceComponentBuilder() {
                @Override
                public ServiceComponentBuilder service(Service service) {
                    return this;
                }

                @Override
                public ServiceComponent build() {
                    return new Component();
                }
            };
        }

        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            return new ActivityRetainedComponentBuilder() {
                @Override
                public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                    return this;
                }

                @Override
                public ActivityRetainedComponent build() {
                    return new Retained();
                }
            };
        }
    }

    private final Singleton component = new Singleton();

    @Override
    public Object generatedComponent() {
        return component;
    }
}
