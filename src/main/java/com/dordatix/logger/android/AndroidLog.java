package com.dordatix.logger.android;

import android.util.Log;

import com.dordatix.logger.LogConsumer;

public class AndroidLog extends LogConsumer {

    public final static int MAX_LOG_LENGTH = 4000;

    public final boolean printCodeLink;

    /**
     * Used for Android log output
     */
    public AndroidLog() {
        printCodeLink = false;
    }

    /**
     *
     * @param printCodeLink whether a code link will be appended to the log message. It will help to jump to the code position in android studio.
     */
    public AndroidLog(boolean printCodeLink) {
        this.printCodeLink = printCodeLink;
    }

    @Override
    public String getTag() {
        String tag = super.getTag();

        // An explicit tag wins; otherwise the tag is built from a caller stack frame.
        if (null != tag) {
            return tag;
        }

        StackTraceElement element = getStackTraceElement(GETTAG_CALLSTACK_OFFSET);
        return createStackElementTag(element);
    }

    @Override
    public void log(int priority, String tag, String message, Throwable t) {
        if (printCodeLink) {
            StackTraceElement element = getStackTraceElement(LOG_CALLSTACK_OFFSET);
            String codeLink = createCodeLink(element);
            if (null != codeLink) {
                message += String.format(" (%s)", codeLink);
            }
        }

        // Messages shorter than MAX_LOG_LENGTH go out in one call; longer ones are split below.
        if (message.length() < MAX_LOG_LENGTH) {
            if (priority == Log.ASSERT) {
                Log.wtf(tag, message);
            } else {
                Log.println(priority, tag, message);
            }
            return;
        }

        // Split by line, then ensure each line can fit into Log's maximum length.
        for (int i = 0, length = message.length(); i < length; i++) {
            // Each line is cut into chunks of at most MAX_LOG_LENGTH, so a 9000-char line logs
            // 4000, 4000 and 1000 chars. The outer i++ skips the newline itself, and an empty line
            // still logs an empty part.
            int newline = message.indexOf('\n', i);
            newline = newline != -1 ? newline : length;
            do {
                int end = Math.min(newline, i + MAX_LOG_LENGTH);
                String part = message.substring(i, end);
                if (priority == Log.ASSERT) {
                    Log.wtf(tag, part);
                } else {
                    Log.println(priority, tag, part);
                }
                i = end;
            } while (i < newline);
        }
    }
}
