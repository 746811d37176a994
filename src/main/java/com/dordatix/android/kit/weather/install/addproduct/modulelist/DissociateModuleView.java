/*
 * A plain LinearLayout that holds the dissociate dialog's content plus one listener field.
 * DissociateModuleListener declares no methods, so the view simply stores whatever listener it is
 * given.
 */
package com.dordatix.android.kit.weather.install.addproduct.modulelist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public final class DissociateModuleView extends LinearLayout {
    public interface DissociateModuleListener {

    }

    public DissociateModuleListener listener;

    public DissociateModuleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setListener(DissociateModuleListener listener) {
        this.listener = listener;
    }
}
