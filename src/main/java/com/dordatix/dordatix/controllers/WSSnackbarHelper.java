package com.dordatix.dordatix.controllers;

import android.app.Activity;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.dordatix.dordatix.R;

/**
 * Snackbars of the legacy screens: the connection issue message, and a message with one action.
 */
public final class WSSnackbarHelper {

    private WSSnackbarHelper() {
    }

    /**
     * The server could not be reached. Null when there is no view to attach it to.
     */
    public static Snackbar createSnackbar(View view) {
        if (view == null) {
            return null;
        }
        return Snackbar.make(view, R.string.KIT__ERROR_CONNECTION_ISSUE_SERVER_NOT_REACHABLE, Snackbar.LENGTH_LONG);
    }

    public static Snackbar createServerUnavailableSnackbar(View view) {
        return Snackbar.make(view, R.string.KIT__ERROR_CONNECTION_ISSUE_SERVER_NOT_REACHABLE, Snackbar.LENGTH_LONG);
    }

    public static Snackbar makeServerUnavailable(View view) {
        return createServerUnavailableSnackbar(view);
    }

    /**
     * A message that stays until dismissed or its action is tapped, shown over the activity's
     * content.
     */
    public static Snackbar createActionSnackbar(Activity activity, String message, String action, View.OnClickListener listener) {
        View root = activity.findViewById(android.R.id.content);
        return Snackbar.make(root, message, Snackbar.LENGTH_INDEFINITE).setAction(action, listener);
    }

    public static Snackbar createSnackbar(Activity activity, String message, String action, View.OnClickListener listener) {
        return createActionSnackbar(activity, message, action, listener);
    }
}
