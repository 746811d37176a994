/*
 * Inflates the crouton layout into itself, lays its children out vertically and lifts the whole
 * view with the default elevation so it is drawn above siblings with lower elevation.
 */
package com.dordatix.android.netatui.ui.crouton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordatix.dordatix.R;

public class CroutonView extends LinearLayout {

    public CroutonView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CroutonView(final Context context, final AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflate the layout, and get references to inner views
        LayoutInflater.from(context).inflate(R.layout.nui_view_crouton, this);
        TextView titleView = (TextView) this.findViewById(R.id.crouton_title_textview);
        TextView messageView = (TextView) this.findViewById(R.id.crouton_message_textview);
        ImageView iconView = (ImageView) this.findViewById(R.id.crouton_icon_imageview);

        this.setOrientation(LinearLayout.VERTICAL);
        // getDimensionPixelOffset truncates the dimension to whole pixels, for example 2.6 px
        // becomes 2, and setElevation takes that pixel value.
        this.setElevation(context.getResources().getDimensionPixelOffset(R.dimen.nui_default_elevation_2));
    }
}
