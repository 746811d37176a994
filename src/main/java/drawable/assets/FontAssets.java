/*
 * Holds the asset manager for loading font files, taken from the hosting View's context, plus font
 * maps and a default extension.
 */
package drawable.assets;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import cache.KeyedCache;

import logging.Logger;

import java.util.HashMap;

public final class FontAssets {
    public final AssetManager assetManager;
    public final KeyedCache<String> keyedCache = new KeyedCache<>();
    public final HashMap loadedFonts = new HashMap();
    public final HashMap fontsByName = new HashMap();
    public String fontExtension = ".ttf";

    public FontAssets(Drawable.Callback callback) {
        // Without a hosting View there is no context, so the asset manager stays null after a
        // warning is logged.
        if (!(callback instanceof View)) {
            Logger.warn("LottieDrawable must be inside of a view for images to work.");
            this.assetManager = null;
            return;
        }
        this.assetManager = ((View) callback).getContext().getAssets();
    }
}
