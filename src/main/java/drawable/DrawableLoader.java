package drawable;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * Loads a drawable resource, vector drawables included, for the given context.
 */
public final class DrawableLoader {

    private DrawableLoader() {
    }

    /**
     * Returns the drawable of the given resource id, or null when it cannot be loaded.
     */
    @Nullable
    public static Drawable load(Context context, @DrawableRes int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }
}
