/*
 * Component contract the send-logs listener casts to when injecting a SendLogsActivity.
 */
package app.feedback2;

import com.dordatix.android.feedbackemail.support.SendLogsActivity;

public abstract interface SendLogsActivityInjector {
    void inject(SendLogsActivity sendLogsActivity);
}
