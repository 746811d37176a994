package app.notification.marketing

/**
 * Module instance the application hands to its component for the marketing notifications. It
 * holds no state: the notification handler and the push receiver that take it are built from the
 * context and the notification manager alone.
 */
class NotificationFactoryConfig
