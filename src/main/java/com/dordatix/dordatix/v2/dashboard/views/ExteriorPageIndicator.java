/*
 * An ImagePageIndicator whose page images come from vector drawable resource ids supplied through
 * setIcons.
 */
package com.dordatix.dordatix.v2.dashboard.views;

import android.content.Context;
import android.util.AttributeSet;

import com.dordatix.libraries.base_gui.helpers.VectorCtrl;
import com.dordatix.dordatix.v2.apps.widgets.ImagePageIndicator;
import com.wnafee.vector.compat.VectorDrawable;

import java.util.ArrayList;
import java.util.List;

public class ExteriorPageIndicator extends ImagePageIndicator {

    public ExteriorPageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExteriorPageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Each id is loaded with VectorCtrl.loadVector and null results are dropped, so three ids with
     * one failed load leave the indicator with two drawables. The selection is then reset to the
     * first page.
     */
    public final void setIcons(Integer[] icons) {
        List<VectorDrawable> list = new ArrayList<>();
        for (int i : icons) {
            VectorDrawable d = VectorCtrl.loadVector(getContext(), i);
            if (d != null) {
                list.add(d);
            }
        }

        drawables = list.toArray(new VectorDrawable[list.size()]);

        setCurrentItem(0);
    }
}
