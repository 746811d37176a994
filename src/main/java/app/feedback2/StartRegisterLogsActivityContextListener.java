/*
 * Performs one-time injection of a StartRegisterLogsActivity when its context becomes available,
 * by casting the activity's generated component to StartRegisterLogsActivityInjector.
 */
package app.feedback2;

import android.content.Context;

import com.dordatix.android.feedbackemail.support.Hilt_StartRegisterLogsActivity;
import com.dordatix.android.feedbackemail.support.StartRegisterLogsActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class StartRegisterLogsActivityContextListener implements OnContextAvailableListener {

    public final Hilt_StartRegisterLogsActivity activity;

    public StartRegisterLogsActivityContextListener(Hilt_StartRegisterLogsActivity hilt_StartRegisterLogsActivity) {
        this.activity = hilt_StartRegisterLogsActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_StartRegisterLogsActivity hilt_StartRegisterLogsActivity = this.activity;
        if (!hilt_StartRegisterLogsActivity.injected) {
            // Setting injected first means later callbacks return without injecting. If the
            // component is not a StartRegisterLogsActivityInjector, or the activity is not a
            // StartRegisterLogsActivity, the casts throw ClassCastException.
            hilt_StartRegisterLogsActivity.injected = true;
            ((StartRegisterLogsActivityInjector) hilt_StartRegisterLogsActivity.generatedComponent()).inject((StartRegisterLogsActivity) hilt_StartRegisterLogsActivity);
        }
    }
}
