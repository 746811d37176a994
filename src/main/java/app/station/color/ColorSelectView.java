/*
 * LinearLayout that only holds a ColorSelectListener, an interface with no methods, which click
 * handlers read through the public listener field.
 */
package app.station.color;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public final class ColorSelectView extends LinearLayout {
    public ColorSelectListener listener;

    public interface ColorSelectListener {
    }

    public ColorSelectView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public void setListener(ColorSelectListener listener) {
        this.listener = listener;
    }
}
