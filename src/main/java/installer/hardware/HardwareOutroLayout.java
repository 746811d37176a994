/*
 * LinearLayout whose listener field lets ClickHandler reach the owning fragment from the layout;
 * OutroListener declares no methods.
 */
package installer.hardware;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public final class HardwareOutroLayout extends LinearLayout {

    public HardwareOutroLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OutroListener {

    }

    public OutroListener listener;
}
