/*
 * Sends log messages to Android logcat, taking the tag from the calling class when none is set and
 * splitting long messages so no single call passes 4000 characters.
 */
package logging;

import android.util.Log;

import com.dordatix.logger.DebugTree;

public final class LogcatLogger extends DebugTree {

    @Override // com.dordatix.logger.DebugTree
    public final String getTag() {
        String tag = super.getTag();
        // Frame 5 of the stack trace is treated as the caller whose class name becomes the tag.
        return tag != null ? tag : createStackElementTag(getStackTraceElement(5));
    }

    @Override
    public final void log(int priority, String tag, String message, Throwable throwable) {
        // Short messages go out in one call; ASSERT priority goes through Log.wtf, all others
        // through Log.println.
        if (message.length() < 4000) {
            // Log.ASSERT is routed through Log.wtf.
            if (priority == Log.ASSERT) {
                Log.wtf(tag, message);
                return;
            } else {
                Log.println(priority, tag, message);
                return;
            }
        }
        // Long messages are split at line breaks and into chunks of at most 4000 characters
        int length = message.length();
        int i = 0;
        while (i < length) {
            // 10 is the newline character; when none remains, the rest of the message forms one
            // segment.
            int indexOf = message.indexOf(10, i);
            if (indexOf == -1) {
                indexOf = length;
            }
            while (true) {
                // Each piece ends at the newline or 4000 characters on, whichever comes first.
                // Example: a 9000-character line starting at 0 prints 0–4000, 4000–8000, then
                // 8000–9000.
                int min = Math.min(indexOf, i + 4000);
                String substring = message.substring(i, min);
                if (priority == Log.ASSERT) {
                    Log.wtf(tag, substring);
                } else {
                    Log.println(priority, tag, substring);
                }
                if (min >= indexOf) {
                    // Skips the newline itself, which is never printed.
                    i = min + 1;
                    break;
                }
                i = min;
            }
        }
    }
}
