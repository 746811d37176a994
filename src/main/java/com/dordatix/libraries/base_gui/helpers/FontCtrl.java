/*
 * Loads typefaces from the app's assets and caches them, both by file name and by weight. Each
 * weight getter reads a theme attribute whose value is the font's base name, passes it to
 * loadFont, and keeps the result in a field, so each weight is resolved once per FontCtrl. One
 * shared instance comes from getInstance, so these fields act as process-wide caches.
 */
package com.dordatix.libraries.base_gui.helpers;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import com.dordatix.libraries.base_gui.R;

import java.util.HashMap;

public class FontCtrl {

    /**
     * Keyed by base name; only fonts that loaded are stored.
     */
    HashMap<String, Typeface> fontCache = new HashMap<>();

    private Typeface resolveFont(Context context, int id) {
        TypedValue typedValue = new TypedValue();
        // The attribute is resolved through the given context's theme, so the first context that
        // asks fixes that weight for every later caller.
        context.getTheme().resolveAttribute(id, typedValue,
                                            true);
        return loadFont(context, (String) typedValue.coerceToString());
    }

    public final Typeface loadFont(Context c, String name) {
        Typeface tf = fontCache.get(name);
        if (tf == null) {
            try {
                // For the name Body, fonts/Body.otf is tried first, and fonts/Body.ttf only when
                // that throws; if both fail, the result is null.
                tf = Typeface.createFromAsset(c.getAssets(), "fonts/" + name + ".otf");
            } catch (Exception e) {
                try {
                    tf = Typeface.createFromAsset(c.getAssets(), "fonts/" + name + ".ttf");
                } catch (Exception e2) {
                }
            }
            // Nothing is cached on failure, so a missing font is looked up again on every call.
            if (tf != null) {
                fontCache.put(name, tf);
            }
        }
        return tf;
    }

    public Typeface bold;

    public final Typeface getBold(Context context) {
        // A null result leaves the field null, so the theme lookup repeats on the next call.
        if (bold == null) {
            bold = resolveFont(context, R.attr.fontBold);
        }
        return bold;
    }

    public Typeface semiBold;

    public final Typeface getSemiBold(Context context) {
        if (semiBold == null) {
            semiBold = resolveFont(context, R.attr.fontSemiBold);
        }
        return semiBold;
    }

    public Typeface light;

    public final Typeface getLight(Context context) {
        if (light == null) {
            light = resolveFont(context, R.attr.fontLight);
        }
        return light;
    }

    public Typeface regular;

    public final Typeface getRegular(Context context) {
        if (regular == null) {
            regular = resolveFont(context, R.attr.fontRegular);
        }
        return regular;
    }

    public Typeface thin;

    public final Typeface getThin(Context context) {
        if (thin == null) {
            thin = resolveFont(context, R.attr.fontThin);
        }
        return thin;
    }

    public Typeface ultraLight;

    public final Typeface getUltraLight(Context context) {
        if (ultraLight == null) {
            ultraLight = resolveFont(context, R.attr.fontUltraLight);
        }
        return ultraLight;
    }

    /**
     * Fonts held for the legacy screens; DordatixGenericActivity clears them on every creation.
     */
    public Typeface regularFont;
    public Typeface boldFont;
    public Typeface lightFont;
    public Typeface mediumFont;
    public Typeface italicFont;
    public Typeface thinFont;

    /**
     * The font of the given base file name (fonts/NAME.otf or .ttf), or null when none loads.
     */
    public final Typeface getTypeface(Context context, String name) {
        return loadFont(context, name);
    }

    /** Faces of the deprecated fixed-font views, each taken from the matching theme weight. */
    public final Typeface getRomanTypeface(Context context) {
        // Roman maps to the regular weight, and black (below) maps to bold.
        return getRegular(context);
    }

    public final Typeface getBlackTypeface(Context context) {
        return getBold(context);
    }

    public final Typeface getLightTypeface(Context context) {
        return getLight(context);
    }

    public final Typeface getThinTypeface(Context context) {
        return getThin(context);
    }

    public final Typeface getUltraLightTypeface(Context context) {
        return getUltraLight(context);
    }

    static FontCtrl instance;

    /**
     * Created lazily on the first call and reused after that.
     */
    public static FontCtrl getInstance() {
        if (instance == null) {
            instance = new FontCtrl();
        }
        return instance;
    }
}
