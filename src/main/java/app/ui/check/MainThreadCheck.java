/*
 * Throws IllegalStateException through Guava's checkState when called on any thread other than the
 * one owning Android's main Looper.
 */
package app.ui.check;

import android.os.Looper;

import com.google.common.base.Preconditions;

public final class MainThreadCheck {
  public static void assertMainThread() {
    Preconditions.checkState(
        Looper.getMainLooper().getThread() == Thread.currentThread(),
        "Not in application's main thread");
  }
}
