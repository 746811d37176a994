/*
 * Resolves a text-size resource to a long by handing the composition's Context and the resource id
 * to the shared TextSizeConverter instance.
 */
package resources;

import android.content.Context;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposerRuntime;

import platform.AndroidCompositionLocals;

public final class TextSizes {

    public static final long getSpValue(int resourceID, Composer composer) {
        ComposerRuntime.Sentinel sentinel = ComposerRuntime.sentinel;
        Context context = (Context) composer.consume(AndroidCompositionLocals.LocalContext);
        long value = TextSizeConverter.INSTANCE.convertSp(context, resourceID);
        return value;
    }
}
