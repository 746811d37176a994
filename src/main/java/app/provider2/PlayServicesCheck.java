/*
 * Reports a registration result after checking Google Play services on the registration's context.
 * The availability code becomes a status name, which replaces the error message when the result is
 * an error. The wrapped error is stored as the registration's lastError. Then, if a state is
 * attached, a FEATURE_PUSH analytics event is tracked and the result is posted to that state's
 * serial queue.
 */
package app.provider2;

import android.os.BaseBundle;

import analytics.AnalyticsEvent;
import app.tasks.TabCallbackTask;
import app.analytics.EventTracker;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.dordatix.logger.Logger;

public final class PlayServicesCheck implements RegistrationCallback {
    public final PushRegistration registration;
    public final PushListener.ListenerCallback listener;

    @Override
    public final void onError(Error error) {
        final PushRegistration registration = this.registration;
        // The check runs even when the error is null; in that case its result only matters through
        // the warning logged for an unknown code.
        final int availability = GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(registration.context);
        String errorCode = null;
        String connectionStatus;
        switch (availability) {
            // Unrecognised codes are logged and reported as UNKNOWN rather than dropped.
            default: {
                Logger.warn("Unhandled ConnectionResult : " + availability);
                connectionStatus = "UNKNOWN";
                break;
            }
            case ConnectionResult.SUCCESS: {
                // SUCCESS maps to null, so the original error message is kept below.
                connectionStatus = null;
                break;
            }
            case ConnectionResult.SERVICE_MISSING: {
                connectionStatus = "SERVICE_MISSING";
                break;
            }
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED: {
                connectionStatus = "SERVICE_VERSION_UPDATE_REQUIRED";
                break;
            }
            case ConnectionResult.SERVICE_DISABLED: {
                connectionStatus = "SERVICE_DISABLED";
                break;
            }
            case ConnectionResult.SERVICE_INVALID: {
                connectionStatus = "SERVICE_INVALID";
                break;
            }
            case ConnectionResult.SERVICE_UPDATING: {
                connectionStatus = "SERVICE_UPDATING";
                break;
            }
            case ConnectionResult.SERVICE_MISSING_PERMISSION: {
                connectionStatus = "SERVICE_MISSING_PERMISSION";
                break;
            }
        }
        GooglePushError pushError;
        if (error != null) {
            // Example: an error message of timeout with SERVICE_MISSING gives the message
            // SERVICE_MISSING, and with SUCCESS it stays timeout. A null error leaves lastError
            // null whatever the availability.
            pushError = new GooglePushError(connectionStatus == null ? error.getMessage() : connectionStatus);
        }
        else {
            pushError = null;
        }
        registration.lastError = pushError;
        if (this.listener != null) {
            String status;
            String reason;
            // With an error the status is disabled and carries the fixed error code; with no error
            // it is enabled.
            if (pushError != null) {
                reason = pushError.getMessage();
                status = "disabled";
                errorCode = pushError.errorCode;
            }
            else {
                status = "enabled";
                reason = null;
            }
            final AnalyticsEvent analyticsEvent = new AnalyticsEvent("FEATURE_PUSH", 1);
            final BaseBundle bundle = analyticsEvent.params;
            bundle.putString("status", status);
            // A null error code or reason becomes an empty string, so each key is always present
            // in the event.
            bundle.putString("error", errorCode == null ? "" : errorCode);
            bundle.putString("reason", reason == null ? "" : reason);
            EventTracker.track(analyticsEvent);
            final RegistrationState registrationState = (RegistrationState) this.listener;
            registrationState.executor.execute(new TabCallbackTask(1, registrationState, registration.lastError));
        }
    }

    public PlayServicesCheck(final PushRegistration registration, final RegistrationState listener) {
        this.registration = registration;
        this.listener = listener;
    }
}
