package logout;

import android.app.Activity;

/**
 * Logs the user out from a screen (the dashboard's menu and its without-account check call it).
 */
public interface LogOutInterface {

    void logOut(Activity activity);
}
