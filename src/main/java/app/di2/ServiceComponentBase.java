/*
 * Abstract type with no body that joins Hilt's ServiceComponent with injector interfaces for the
 * support logger, notification background receiver, push listener, device controls and widget
 * updater; ServiceComponentImpl implements their methods.
 */
package app.di2;

import com.dordatix.android.notification.NotificationBackgroundActionReceiver_GeneratedInjector;
import com.dordatix.dordatix.widget.WidgetUpdateService_GeneratedInjector;

import app.controls.DeviceControlListener;
import app.feedback2.SupportLoggerServiceInjector;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;
import app.push.FcmListenerServiceInjector;

public abstract class ServiceComponentBase implements SupportLoggerServiceInjector,
        NotificationBackgroundActionReceiver_GeneratedInjector, FcmListenerServiceInjector,
        DeviceControlListener, WidgetUpdateService_GeneratedInjector, ServiceComponent, GeneratedComponent {}
