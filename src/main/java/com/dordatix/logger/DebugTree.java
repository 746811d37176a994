package com.dordatix.logger;

import android.util.Log;

/** Tree for debug builds: the tag is the simple name of the calling class, output goes to logcat. */
public class DebugTree extends LogTree {

  private static final int MAX_LOG_LENGTH = 4000;

  @Override
  public String getTag() {
    String tag = super.getTag();
    return tag != null ? tag : createStackElementTag(getStackTraceElement(5));
  }

  @Override
  public void log(int priority, String tag, String message, Throwable t) {
    for (int i = 0, length = message.length(); i < length; i += MAX_LOG_LENGTH) {
      String part = message.substring(i, Math.min(length, i + MAX_LOG_LENGTH));
      if (priority == Log.ASSERT) {
        Log.wtf(tag, part);
      } else {
        Log.println(priority, tag, part);
      }
    }
  }
}
