package service;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

import androidx.core.app.ServiceCompat;

/**
 * Puts a service in the foreground with its notification (id 1) as a data-sync service, the type
 * the manifest declares for it: from API 30 a foreground service names its type when it starts.
 */
public final class ForegroundServiceHelper {

    private ForegroundServiceHelper() {
    }

    public static void startForeground(Service service, Notification notification) {
        ServiceCompat.startForeground(service, 1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
    }
}
