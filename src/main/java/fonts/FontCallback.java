package fonts;

import android.graphics.Typeface;

/**
 * Told when a text appearance's font has been loaded, or why it could not be. The int given to
 * the constructor tells the kind of callback apart, as its subclasses pass it.
 */
public abstract class FontCallback {
    public final int kind;

    public FontCallback(int kind) {
        this.kind = kind;
    }

    public abstract void onFontRetrievalFailed(int reason);

    public abstract void onFontRetrieved(Typeface typeface, boolean isSynchronous);
}
