/*
 * Two helpers: one prefixes a parameter object's runtime class name, the other reports four
 * booleans to a Compose composer.
 */
package app.util2;

import androidx.compose.runtime.Composer;

import org.bouncycastle.crypto.CipherParameters;

public final class CipherParameterUtils {

    public static String appendParameterClassName(CipherParameters params, String prefix) {
        Class<?> cls = params.getClass();
        // Uses getName, so nested classes appear in their binary form with '$'.
        return prefix.concat(cls.getName());
    }

    public static void writeFourBooleans(Composer composer, boolean a, boolean b, boolean c, boolean d) {
        // Calls changed once for each flag, in the fixed order a, b, c, d.
        composer.changed(a);
        composer.changed(b);
        composer.changed(c);
        composer.changed(d);
    }
}
