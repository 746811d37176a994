/*
 * Injects a SendLogsActivity once, when its context becomes available, through the component the
 * activity generates.
 */
package app.feedback2;

import android.content.Context;

import com.dordatix.android.feedbackemail.support.Hilt_SendLogsActivity;
import com.dordatix.android.feedbackemail.support.SendLogsActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class SendLogsActivityContextListener implements OnContextAvailableListener {

    public final Hilt_SendLogsActivity activity;

    public SendLogsActivityContextListener(Hilt_SendLogsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_SendLogsActivity activity = this.activity;
        if (!activity.injected) {
            // The flag is set before injecting, so a repeated callback skips injection, and an
            // injection that throws is not retried.
            activity.injected = true;
            ((SendLogsActivityInjector) activity.generatedComponent()).inject((SendLogsActivity) activity);
        }
    }
}
