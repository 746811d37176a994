/*
 * Describes where drawable images come from: a folder path, a map of image entries by key, and the
 * hosting View's application context.
 */
package drawable.assets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.lottie.h0_2;

import java.util.Map;

public final class ImageAssets {
    public static final Object lock = new Object();
    public final String folder;
    public final Map<String, h0_2> images;
    public final Context context;

    public ImageAssets(Drawable.Callback callback, String str, Map map) {
        // Normalizes the folder to end in a slash, so "images" becomes "images/"; null, empty or
        // already slashed values are kept as given.
        if (!TextUtils.isEmpty(str) && str.charAt(str.length() - 1) != '/') {
            this.folder = str.concat("/");
        } else {
            this.folder = str;
        }
        this.images = map;
        if (!(callback instanceof View)) {
            this.context = null;
            return;
        }
        this.context = ((View) callback).getContext().getApplicationContext();
    }
}
