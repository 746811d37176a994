/*
 * Component contract for injecting dependencies into a SupportLoggerService instance.
 */
package app.feedback2;

import com.dordatix.android.feedbackemail.support.SupportLoggerService;

public abstract interface SupportLoggerServiceInjector {
    void inject(SupportLoggerService supportLoggerService);
}
