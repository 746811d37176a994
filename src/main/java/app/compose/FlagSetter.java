/*
 * Reports four booleans to the composer through changed, in a fixed order, then closes the current
 * restart group and returns its update scope; the caller must have opened that restart group
 * first.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;

public final class FlagSetter {

    public static ScopeUpdateScope setFlags(Composer composer, boolean flag0, boolean flag1, boolean flag2, boolean flag3) {
        composer.changed(flag0);
        composer.changed(flag1);
        composer.changed(flag2);
        composer.changed(flag3);
        return composer.endRestartGroup();
    }
}
