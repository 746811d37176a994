/*
 * Component contract that performs member injection into a WelcomeActivity instance.
 */
package app.welcome.injection;

import com.dordatix.dordatix.welcome.WelcomeActivity;

public interface WelcomeActivityComponent {
    void inject(WelcomeActivity activity);
}
