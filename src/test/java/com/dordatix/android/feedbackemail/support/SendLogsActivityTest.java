/*
 * Drives the send-logs side of support logging end to end. It logs a line and waits for it to
 * reach the cache log file, and stores a ticket and a code. It creates the logging service and
 * reuses its foreground notification's intent to open SendLogsActivity. It then taps accept in the
 * latest dialog. The mail intent, the zipped logs, the removed ticket and the stopped service are
 * then checked in turn. The ticket and code must be stored before the service is created, because
 * its notification is built from them.
 */
package com.dordatix.android.feedbackemail.support;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.zip.ZipInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.start.DeviceHost;
import com.dordatix.logger.Logger;
import com.dordatix.dordatix.R;
import storage.PreferenceStorage;

/**
 * Support logs, second half, on WeatherApplication (the screen injected by the app's graph): the logging notification opens this screen with the ticket,
 * code and support address; accepting hands the log e-mail to the mail app, forgets the ticket and
 * stops the logging service; the mail carries the app's log files (what it logged) zipped, through the feedback
 * file provider.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class},
        instrumentedPackages = "com.dordatix.obveza")
public class SendLogsActivityTest {

    // The preferences name that reads go through. It must match the one PreferenceStorage writes
    // to, or the null check at the end passes for the wrong reason.
    private static final String PREFS = "dordatix_telephone_storage_key";
    private static final String TICKET_KEY = "com.dordatix.android.feedbackemail.support.TICKET";

    // Depth-first search of the view tree for the first Button, in child order, whose text equals
    // the given text. It returns null if none matches. contentEquals compares characters, so a
    // styled label still matches a plain string.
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

    @Test
    public void acceptingMailsTheLogsToSupportAndEndsLogging() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // What the app logs goes to the support log files (the runtime log level: INFO and above).
        Logger.info("Station 70:ee:50:00:00:01 unreachable");
        File log = new File(app.getCacheDir(), "logs_0.log");
        // Polls at most 100 times with 20 ms pauses, about 2 s in all, until the file exists and
        // holds the logged word. If time runs out the loop ends silently, and the zip assertions
        // below fail instead.
        for (int i = 0; i < 100 && !(log.exists() && new String(Files.readAllBytes(log.toPath())).contains("unreachable")); i++) {
            Thread.sleep(20);
        }
        PreferenceStorage preferences = new PreferenceStorage(app);
        preferences.putTelephoneStorageKey(TICKET_KEY, "4242");
        preferences.putTelephoneStorageKey("com.dordatix.android.feedbackemail.support.CODE", "code-7");
        // The intent of the logging service's notification.
        SupportLoggerService logger = Robolectric.buildService(SupportLoggerService.class).create().get();
        // The first shadow exposes the service's last foreground notification. The second unwraps
        // its content PendingIntent into the Intent it would fire.
        Intent intent = shadowOf(shadowOf(logger).getLastForegroundNotification().contentIntent).getSavedIntent();
        SendLogsActivity screen = Robolectric.buildActivity(SendLogsActivity.class, intent).setup().get();
        // Runs the work posted to the main looper, so the consent dialog is showing before it is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        // The button is found by the accept label. If no button matches, the click throws a
        // NullPointerException.
        button(dialog.getWindow().getDecorView(), screen.getString(R.string.FBE__FEEDBACK_EMAIL_SUPPORT_ACCEPT)).performClick();
        // Lets the click's posted work run, so the mail, the preference change and the service
        // stop have all happened before they are checked.
        shadowOf(Looper.getMainLooper()).idle();

        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        assertArrayEquals(new String[] {"support+id4242@helpdesk.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // Only the leading tags, including the ticket 4242, are fixed. The rest of the subject is
        // not checked.
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("[App_logs][#4242]["));
        ArrayList<Uri> streams = mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // The attachment is the cache's logs.zip, served through the feedback file provider's
        // authority rather than as a file path.
        assertEquals("content://com.dordatix.dordatix.feedbackfileprovider/cache/logs.zip", streams.get(0).toString());
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(new File(app.getCacheDir(), "logs.zip")))) {
            assertEquals("logs_0.log", zip.getNextEntry().getName());
            // Each logged line carries the logging class's simple name before the message,
            // separated by commas.
            assertTrue(new String(zip.readAllBytes()).contains(",SendLogsActivityTest,Station 70:ee:50:00:00:01 unreachable"));
        }
        // Accepting removes the stored ticket, so the read gives null.
        assertNull(preferences.getString2(TICKET_KEY, PREFS));
        // The next stopped service recorded by the application shadow must be the logging service.
        assertEquals(SupportLoggerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
