package app.ui.check;

import android.os.Looper;

import app.util.BufferUtils;

public final class MainThreadCheck {
  public static void assertMainThread() {
    // Fails through checkState whenever called off the Android main thread.
    BufferUtils.checkState(
        Looper.getMainLooper().getThread() == Thread.currentThread(),
        "Not in application's main thread");
  }
}
