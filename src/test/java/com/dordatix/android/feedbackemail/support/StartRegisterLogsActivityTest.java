/*
 * Opens StartRegisterLogsActivity with a ticket and a code as extras and answers its consent
 * dialog. Accepting must return an accepted result, keep both values in preferences and start the
 * logging service. Declining must return a not-accepted result, remove a ticket stored earlier and
 * start no logging service. Each test builds its own screen and reads the application's
 * started-service queue.
 */
package com.dordatix.android.feedbackemail.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.start.DeviceHost;
import com.dordatix.dordatix.R;
import storage.PreferenceStorage;

/**
 * Support logs, on WeatherApplication (the screen injected by the app's graph): support's link opens the consent dialog with a ticket and a code; accepting
 * keeps them, starts the logging service and answers OK/accepted. Declining forgets them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class},
        instrumentedPackages = "com.dordatix.obveza")
public class StartRegisterLogsActivityTest {

    private static final String PREFS = "dordatix_telephone_storage_key";
    private static final String TICKET_KEY = "com.dordatix.android.feedbackemail.support.TICKET";

    // Created anew for each test instance, so the preferences wrapper and the started-service
    // queue belong to this test's application.
    private final Application app = RuntimeEnvironment.getApplication();
    private final PreferenceStorage preferences = new PreferenceStorage(app);
    // setup() takes the activity through create, start and resume. Idling the main looper then
    // shows the dialog before any tap.
    private StartRegisterLogsActivity open() {
        Intent intent = new Intent(app, StartRegisterLogsActivity.class)
                .putExtra("CODE", "code-7").putExtra("TICKET", "4242");
        StartRegisterLogsActivity screen = Robolectric.buildActivity(StartRegisterLogsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    // Same depth-first text search as in the send-logs test: the first matching Button in child
    // order, or null.
    private static Button button(View view, CharSequence text) {
        if (view instanceof Button && text.toString().contentEquals(((Button) view).getText())) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    // Fails early if the latest dialog is not showing. It then clicks the button labelled with the
    // given string and idles, so the result and side effects are in place afterwards.
    private static void tap(Activity screen, int label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        button(dialog.getWindow().getDecorView(), screen.getString(label)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void acceptingKeepsTheTicketAndStartsTheLogger() {
        StartRegisterLogsActivity screen = open();

        tap(screen, R.string.FBE__FEEDBACK_EMAIL_SUPPORT_ACCEPT);

        // The result code is OK in both branches, so the choice is carried only by the extra.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The default is false, so a missing extra fails this check rather than passing.
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("ACCEPT_RESULT_EXTRA", false));
        assertTrue(startedLogger());

        // The service reads these when it builds its send-logs notification.
        assertEquals("4242", preferences.getString2(TICKET_KEY, PREFS));
        // The code extra is stored under its own key next to the ticket.
        assertEquals("code-7", preferences.getString2("com.dordatix.android.feedbackemail.support.CODE", PREFS));
    }

    @Test
    public void decliningForgetsTheTicketAndAnswersNotAccepted() {
        // A ticket is stored first, so the later null proves that declining removed it and did not
        // just skip writing it.
        preferences.putTelephoneStorageKey(TICKET_KEY, "old");
        StartRegisterLogsActivity screen = open();

        tap(screen, R.string.FBE__FEEDBACK_EMAIL_SUPPORT_NO);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The default is true here, so a missing extra fails instead of reading as "not accepted".
        assertFalse(shadowOf(screen).getResultIntent().getBooleanExtra("ACCEPT_RESULT_EXTRA", true));
        assertNull(preferences.getString2(TICKET_KEY, PREFS));
        assertFalse(startedLogger());
    }

    /** Whether the logging service was started (the app's own start services come first). */
    private boolean startedLogger() {
        // Each call to getNextStartedService consumes one entry from the queue. The loop stops at
        // the first match and leaves any later entries, so a second call starts where this one
        // stopped.
        for (Intent started = shadowOf(app).getNextStartedService(); started != null; started = shadowOf(app).getNextStartedService()) {
            // Compared by component class name, so every started intent is expected to carry an
            // explicit component.
            if (SupportLoggerService.class.getName().equals(started.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }
}
