package notificationaction;

import android.app.Service;

/**
 * Base of the start-only services that run a notification action in the background (the user
 * tapped an action button of a notification and no screen opens).
 */
public abstract class BaseActionService extends Service {
}
