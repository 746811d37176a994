package app.permission2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Carries the listener so that click handlers holding only this view can reach the owning
 * fragment.
 */
public final class LocationView extends LinearLayout {

    // region Nested types

    public interface LocationListener2 {

    }

    // endregion

    // region Variables

    public LocationListener2 listener;

    // endregion

    // region Constructor

    public LocationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // endregion

}
