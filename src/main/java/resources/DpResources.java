/*
 * Reads a dimension resource through the Context taken from the composition and returns it in dp,
 * dividing its pixel size by the composition's current Density.
 */
package resources;

import android.content.Context;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposerRuntime;

import metrics.Density;

import platform.AndroidCompositionLocals;
import platform.CompositionLocals;

public final class DpResources {
    public static final float getDpValue(int resourceID, Composer composer) {
        ComposerRuntime.Sentinel sentinel = ComposerRuntime.sentinel;
        Context context = (Context) composer.consume(AndroidCompositionLocals.LocalContext);
        Density density = (Density) composer.consume(CompositionLocals.LocalDensity);
        // E.g. 48 px at density 3.0 gives 16.0.
        float value = context.getResources().getDimension(resourceID) / density.getDensity();
        return value;
    }
}
