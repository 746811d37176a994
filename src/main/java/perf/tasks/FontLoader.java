package perf.tasks;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

/**
 * Loads font resources (res/font) into typefaces, synchronously or through a callback, on top of
 * ResourcesCompat.
 */
public final class FontLoader {

    /**
     * Per-thread scratch value for resource lookups.
     */
    public static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();

    private FontLoader() {
    }

    /**
     * The typeface of the font resource, or null when it can't be loaded.
     */
    public static Typeface load(int fontResId, Context context) {
        if (fontResId == 0 || context.isRestricted()) {
            return null;
        }
        try {
            return ResourcesCompat.getFont(context, fontResId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    public static Typeface load(Context context, int fontResId) {
        return load(fontResId, context);
    }

    /**
     * Like load, but a missing resource throws Resources.NotFoundException.
     */
    public static Typeface getFont(int fontResId, Context context) {
        return ResourcesCompat.getFont(context, fontResId);
    }

    /**
     * Without a callback the font is loaded at once and returned (null when missing). With one,
     * the result goes to the callback on the main thread and null is returned. When
     * isCachedOnly is set, only an already loaded font is answered.
     */
    public static Typeface loadFont(Context context, int fontResId, TypedValue value, int style,
                                    FontRequestCallback callback, boolean isRequestFromLayoutInflator,
                                    boolean isCachedOnly) {
        if (callback == null) {
            if (isCachedOnly) {
                return ResourcesCompat.getCachedFont(context, fontResId);
            }
            return load(fontResId, context);
        }
        ResourcesCompat.getFont(context, fontResId, new ResourcesCompat.FontCallback() {
            @Override
            public void onFontRetrieved(Typeface typeface) {
                callback.onRetrieved(typeface);
            }

            @Override
            public void onFontRetrievalFailed(int reason) {
                callback.onFailed(reason);
            }
        }, null);
        return null;
    }

    /**
     * Receives the outcome of an asynchronous font load.
     */
    public abstract static class FontRequestCallback {

        public abstract void onRetrieved(Typeface typeface);

        public abstract void onFailed(int reason);

        /**
         * Reports the failure on the main thread.
         */
        public final void notifyFailure(int reason) {
            new Handler(Looper.getMainLooper()).post(() -> onFailed(reason));
        }
    }
}
