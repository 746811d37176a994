package com.dordatix.android.notification;

/**
 * The app's look for notifications: the color and small icon used when a handler gives none, and
 * whether these replace the handler's own values. -1 means the app has no default.
 */
public interface NotificationViewConfig {

    /**
     * Color resource id, or -1.
     */
    int defaultColor(NotificationData notificationData, Class<? extends NotificationHandler> handlerClass);

    /**
     * Drawable resource id of the small icon, or -1.
     */
    int defaultIcon(NotificationData notificationData, Class<? extends NotificationHandler> handlerClass);

    boolean overrideHandlerValues(NotificationData notificationData, Class<? extends NotificationHandler> handlerClass);
}
