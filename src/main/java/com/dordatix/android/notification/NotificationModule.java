package com.dordatix.android.notification;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Provides the notification helper (platform notification manager, ids and persistence) and the
 * notification manager that routes notifications to their handlers. Both are app-wide.
 */
@Module
public class NotificationModule {

    @Provides
    @Singleton
    public NotificationHelper provideNotificationHelper(Context context, NotificationViewConfig notificationViewConfig) {
        return new NotificationHelper(context, notificationViewConfig);
    }

    @Provides
    @Singleton
    public NotificationManager provideNotificationManager(Context context, NotificationHelper notificationHelper) {
        return new NotificationManager(context, notificationHelper);
    }
}
