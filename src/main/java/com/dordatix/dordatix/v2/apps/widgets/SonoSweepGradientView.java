/*
 * Extends the ring view so that each time a ring bitmap has been drawn, the view with id noteView
 * in the hosting activity is made visible.
 */
package com.dordatix.dordatix.v2.apps.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dordatix.libraries.base_gui.widgets.DordatixGenericActivity;
import com.dordatix.dordatix.R;

public class SonoSweepGradientView extends SweepGradientView {

    public SonoSweepGradientView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public SonoSweepGradientView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * SweepGradientView calls this at the end of every redraw that actually paints, so the note
     * only appears once the ring has been drawn with data.
     */
    @Override
    protected final void onGradientDrawn() {
        // Must be hosted in a DordatixGenericActivity context; the cast throws for any other
        // context.
        final DordatixGenericActivity activity = ((DordatixGenericActivity) getContext());
        if (activity != null) {
            // A layout without noteView is ignored, because the lookup then returns null and the
            // visibility change is skipped.
            final View noteView = activity.findViewById(R.id.noteView);
            new StringBuilder().append("noteView: ").append(noteView);
            if (noteView != null) {
                noteView.setVisibility(VISIBLE);
            }
        }
    }
}
