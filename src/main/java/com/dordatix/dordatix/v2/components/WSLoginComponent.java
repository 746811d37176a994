/*
 * Lists the classes injected while the login scope is active, covering discovery, entry launchers,
 * sign-in and sign-up views, and the welcome screens.
 */
package com.dordatix.dordatix.v2.components;

import com.dordatix.legacy.base.application.NAComponentGeneric;
import com.dordatix.dordatix.discover.DiscoverModulesActivity;
import com.dordatix.dordatix.discover.DiscoverStationActivity;
import com.dordatix.dordatix.main.Entry.views.AppModeDemoLauncher;
import com.dordatix.dordatix.main.Entry.views.AppModeWmapLauncher;
import com.dordatix.dordatix.main.Entry.views.WSViewMainMenu;
import com.dordatix.dordatix.signinup.SignInUpView;
import com.dordatix.dordatix.signinup.signin.SignInGroupView;
import com.dordatix.dordatix.signinup.signup.SignUpGroupView;
import com.dordatix.dordatix.welcome.WelcomeActivity;
import com.dordatix.dordatix.welcome.WelcomeView;

/**
 * Scoped bindings here live as long as this login component instance and are kept separate from
 * those of the dashboard component.
 */
@NAComponentGeneric.LoginScope
public interface WSLoginComponent {

    void inject(DiscoverModulesActivity discoverModulesActivity);

    void inject(DiscoverStationActivity discoverStationActivity);

    void inject(AppModeDemoLauncher appModeDemoLauncher);

    void inject(AppModeWmapLauncher appModeWmapLauncher);

    void inject(SignInUpView signInUpView);

    /**
     * Takes the signinup.signin SignInGroupView. A class with the same name in v2.dashboard.views
     * gets its own overload further down, written fully qualified to avoid a name clash.
     */
    void inject(SignInGroupView signInGroupView);

    void inject(SignUpGroupView signUpGroupView);

    void inject(WelcomeActivity welcomeActivity);

    void inject(WelcomeView welcomeView);

    void inject(WSViewMainMenu wsViewMainMenu);

    /** The entry pager's sign-in page (EntryLoginFragment). */
    void inject(com.dordatix.dordatix.v2.dashboard.views.SignInGroupView signInGroupView);

    /** The entry pager's sign-up page (EntrySignupFragment). */
    void inject(com.dordatix.dordatix.v2.dashboard.views.SignUpGroupView signUpGroupView);
}
