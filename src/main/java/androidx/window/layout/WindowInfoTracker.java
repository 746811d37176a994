/*
 * Supplies a flow of e0_2 values for each Activity, with a Companion singleton that holds a
 * default h_2 instance.
 */
package androidx.window.layout;

import android.app.Activity;

import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.flow.Flow;

public interface WindowInfoTracker {
    Companion COMPANION = Companion.INSTANCE;

    Flow<e0_2> getWindowLayoutInfo(Activity activity);

    final class Companion {
        public static final Companion INSTANCE = new Companion();
        public static final h_2 DEFAULT;

        static {
            Reflection.getOrCreateKotlinClass(WindowInfoTracker.class).getSimpleName();
            // DEFAULT is fixed once, when Companion is first initialized.
            DEFAULT = h_2.a;
        }
    }
}
