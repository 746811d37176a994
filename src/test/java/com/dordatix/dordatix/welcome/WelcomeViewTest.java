package com.dordatix.dordatix.welcome;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.start.DeviceHost;
import com.dordatix.dordatix.R;

/**
 * Welcome screen: its layout holds the welcome view, whose four entries (weather map, sign up, sign in,
 * discover) each reach their own listener call; a click before a listener is set does nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class},
        instrumentedPackages = "com.dordatix.obveza")
public class WelcomeViewTest {

    @Test
    public void eachEntryReachesItsOwnCall() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.setContentView(R.layout.activity_welcome);
        WelcomeView view = host.findViewById(R.id.welcome_view);

        view.findViewById(R.id.welcome_signin_button).performClick(); // no listener yet: dropped

        List<String> calls = new ArrayList<>();
        view.setListener(new WelcomeView.WelcomeListener() {
            @Override public void onWmapClicked() { calls.add("wmap"); }
            @Override public void onSignupClicked() { calls.add("signup"); }
            @Override public void onSigninClicked() { calls.add("signin"); }
            @Override public void onDiscoverClicked() { calls.add("discover"); }
        });
        view.findViewById(R.id.welcome_signin_button).performClick();
        view.findViewById(R.id.welcome_signup_button).performClick();
        view.findViewById(R.id.welcome_discover_button).performClick();
        view.findViewById(R.id.welcome_wmap_button).performClick();

        assertEquals(List.of("signin", "signup", "discover", "wmap"), calls);
    }
}
