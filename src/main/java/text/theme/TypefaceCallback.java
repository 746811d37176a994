/*
 * Delivers a font load's outcome to a listener as a single typeface: the retrieved one on success,
 * the typeface given at construction on failure.
 */
package text.theme;

import android.graphics.Typeface;

import fonts.FontCallback;

public final class TypefaceCallback extends FontCallback {
    /**
     * Once set, neither callback delivers anything, so a pending load can no longer update the
     * listener.
     */
    public boolean cancelled;
    public final Typeface typeface;
    public final TypefaceListener listener;

    public interface TypefaceListener {
        void onTypefaceResolved(Typeface typeface);
    }

    public TypefaceCallback(TypefaceListener typefaceListener, Typeface typeface) {
        super(0);
        this.typeface = typeface;
        this.listener = typefaceListener;
    }

    @Override
    public final void onFontRetrievalFailed(int i) {
        if (!this.cancelled) {
            this.listener.onTypefaceResolved(this.typeface);
        }
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean isSynchronous) {
        if (!this.cancelled) {
            this.listener.onTypefaceResolved(typeface);
        }
    }
}
