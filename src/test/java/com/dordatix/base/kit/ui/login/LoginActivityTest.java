/*
 * Drives the login screen through its Compose semantics tree rather than through views. open
 * builds the activity from an intent carrying the title, icon and discovery extras. click finds a
 * node by its visible text, climbs to the nearest node with a click action and invokes it. Each
 * test then checks the intent the screen started for a result, feeds results back through the
 * shadow, or reads the finishing state and result extras. The main looper is idled after setup and
 * after every click, so composition and its effects have run before anything is asserted.
 */
package com.dordatix.base.kit.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.dordatix.base.kit.intent.sign.SignActivity;
import com.dordatix.dordatix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import app.start.DeviceHost;
import kotlin.jvm.functions.Function0;

/**
 * Product-setup login: the Compose screen offers sign-in, sign-up and (in discovery mode) skip.
 * Sign-in opens the standalone sign screen on its sign-in form, sign-up on its sign-up form; a
 * successful sign screen or a skip ends the screen with RESULT_OK and the discovery flag. The screen is
 * injected by WeatherApplication's activity component (onboarding.LoginActivityComponent).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class},
        instrumentedPackages = "com.dordatix.obveza")
public class LoginActivityTest {

    private static LoginActivity open(boolean discovery) {
        Intent intent = new Intent().setClassName("com.dordatix.dordatix", LoginActivity.class.getName())
                .putExtra("arg_title", R.string.KIT__OK)
                .putExtra("arg_icon", R.drawable.nui_ic_bedroom)
                .putExtra("arg_discovery_access_enabled", discovery);
        // setup() runs create, start and resume, so the content is composed before the looper is
        // idled.
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // Idling lets the first composition settle, so the semantics tree that find walks already
        // holds the buttons.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    // Descends through first children from the content view until it reaches the Compose host.
    // Each view on that path must be a ViewGroup, or the cast fails. The unmerged tree keeps a
    // button's text and its click action on separate nodes.
    private static SemanticsNode root(Activity screen) {
        View view = screen.findViewById(android.R.id.content);
        while (!(view instanceof RootForTest)) view = ((ViewGroup) view).getChildAt(0);
        return ((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode();
    }

    // Depth-first walk that matches only on the first text entry, compared exactly. Nodes without
    // a text property yield null through getOrElseNullable and are skipped.
    private static void collect(SemanticsNode node, String text, List<SemanticsNode> into) {
        List<AnnotatedString> texts = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (texts != null && !texts.isEmpty() && texts.get(0).getText().equals(text)) into.add(node);
        for (SemanticsNode child : node.getChildren()) collect(child, text, into);
    }

    private static List<SemanticsNode> find(Activity screen, int text) {
        List<SemanticsNode> found = new ArrayList<>();
        collect(root(screen), screen.getString(text), found);
        return found;
    }

    private static void click(Activity screen, int text) {
        List<SemanticsNode> found = find(screen, text);
        // Requiring exactly one match makes an ambiguous or missing label fail the test instead of
        // clicking the wrong node.
        assertEquals(1, found.size());
        SemanticsNode node = found.get(0);
        while (!node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) node = node.getParent();
        AccessibilityAction<Function0<Boolean>> action = node.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
        action.getAction().invoke();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signInOpensTheSignInFormAndItsSuccessEndsTheScreen() {
        LoginActivity screen = open(false);
        assertTrue("no skip outside discovery mode", find(screen, R.string.KIT__LOGIN_SKIP).isEmpty());

        click(screen, R.string.KIT__LOGIN_SIGN_IN_TITLE);
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(SignActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.requestCode);
        assertEquals("sign-in form", 0, started.intent.getIntExtra("initial_selected_tab", -1));
        assertTrue(started.intent.getBooleanExtra("standalone", false));

        // A cancelled sign screen leaves the choice open.
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertFalse(screen.isFinishing());

        // Only RESULT_OK ends the screen; the same intent is reused as the request being answered.
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The default of true means this passes only if IS_DISCOVERY is present and false.
        assertFalse(shadowOf(screen).getResultIntent().getBooleanExtra("IS_DISCOVERY", true));
    }

    @Test
    public void signUpOpensTheSignUpForm() {
        LoginActivity screen = open(false);
        click(screen, R.string.KIT__LOGIN_SIGN_UP_TITLE);
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(0, started.requestCode);
        assertEquals("sign-up form", 1, started.intent.getIntExtra("initial_selected_tab", -1));
    }

    @Test
    public void skipInDiscoveryModeEndsTheScreenAsDiscovery() {
        LoginActivity screen = open(true);
        click(screen, R.string.KIT__LOGIN_SKIP);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Here the default is false, so the extra must be present and true.
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("IS_DISCOVERY", false));
    }

    @Test(expected = IllegalArgumentException.class)
    public void missingIconIsRefused() {
        // Same intent as open but without arg_icon; setup is expected to throw
        // IllegalArgumentException.
        Intent intent = new Intent().setClassName("com.dordatix.dordatix", LoginActivity.class.getName())
                .putExtra("arg_title", R.string.KIT__OK);
        Robolectric.buildActivity(LoginActivity.class, intent).setup();
    }
}
