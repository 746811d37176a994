package com.dordatix.base.kit.keysharing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.dordatix.dordatix.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import app.start.DeviceHost;
import app.start.SignedIn;

/**
 * Key-sharing password: for a signed-in user the screen shows the account's email; the password typed after
 * "next" is checked at the cloud: a wrong one comes back under the password field as "bad login or password"; the
 * right one exchanges the keys through the session call (the cloud keeps the public key and answers the session's
 * key), the key store is configured and the screen closes. The forgotten-password link opens the stand-in's page in
 * the browser (the screen built the intent and dropped it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class},
        instrumentedPackages = "com.dordatix.obveza")
@ConscryptMode(ConscryptMode.Mode.OFF)
public class KeySharingConfigurationActivityTest {

    @BeforeClass
    public static void trustTheCloud() throws Exception {
        SignedIn.trust();
    }

    @After
    public void stopTheCloud() {
        SignedIn.CLOUD.stop();
    }

    @Test
    public void aWrongPasswordIsShownUnderTheFieldAndTheRightOneStoresTheKey() throws Exception {
        SignedIn.signIn();
        SignedIn.launch(); // the user's data, as the dashboard loads it
        KeySharingConfigurationActivity screen = Robolectric.buildActivity(KeySharingConfigurationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), KeySharingConfigurationActivity.class)).setup().get();

        assertEquals(SignedIn.EMAIL, ((TextView) screen.findViewById(R.id.ks_keychain_configuration_email)).getText().toString());
        // LoadingButton takes its clicks on its inner button (IdleClickListener hands them on)
        View submit = ((com.dordatix.android.netatui.ui.button.LoadingButton) screen.findViewById(R.id.ks_keychain_configuration_submit_button)).button;
        submit.performClick(); // "next": the password form
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ks_keychain_configuration_enter_password_layout).getVisibility());
        screen.findViewById(R.id.ks_keychain_configuration_forgot_password).performClick(); // the browser's page
        assertEquals("https://127.0.0.1:8089/password/forgotten", shadowOf(screen).getNextStartedActivity().getDataString());
        TextView password = screen.findViewById(R.id.ks_keychain_configuration_password);
        password.setText("not-the-password");
        submit.performClick();
        TextInputLayout field = screen.findViewById(R.id.ks_keychain_configuration_password_layout);
        for (int i = 0; i < 200 && field.getError() == null; i++) {
            SignedIn.idle(1);
        }
        assertNotNull("no answer from the cloud", field.getError());
        assertEquals(screen.getString(R.string.KIT__BAD_LOGIN_OR_PWD), field.getError().toString());

        password.setText(SignedIn.PASSWORD);
        submit.performClick();
        for (int i = 0; i < 200 && !screen.isFinishing(); i++) {
            SignedIn.idle(1);
        }
        assertTrue(screen.isFinishing());
        assertEquals("Keychain configured!", ShadowToast.getTextOfLatestToast());
        JsonObject session = SignedIn.CLOUD.state().findAccountByEmail(SignedIn.EMAIL).session;
        assertTrue(session.toString(), session.has("public_key") && session.get("id").getAsString().length() == 32);
    }
}
