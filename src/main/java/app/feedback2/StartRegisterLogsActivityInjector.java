/*
 * Component contract that injects dependencies into a StartRegisterLogsActivity instance.
 */
package app.feedback2;

import com.dordatix.android.feedbackemail.support.StartRegisterLogsActivity;

public abstract interface StartRegisterLogsActivityInjector {
    void inject(StartRegisterLogsActivity startRegisterLogsActivity);
}
