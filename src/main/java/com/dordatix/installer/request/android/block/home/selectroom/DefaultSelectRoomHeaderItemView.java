/*
 * A title-styled text view used as the header row of the room list; its text comes from the
 * adapter when the row is bound.
 */
package com.dordatix.installer.request.android.block.home.selectroom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import androidx.appcompat.widget.AppCompatTextView;

import com.dordatix.dordatix.R;

public class DefaultSelectRoomHeaderItemView extends AppCompatTextView {

    public DefaultSelectRoomHeaderItemView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultSelectRoomHeaderItemView(final Context context,
                                           final AttributeSet attrs,
                                           final int defStyleAttr) {
        // Only the title style is applied; no text is set, so the header stays empty until it is
        // bound.
        super(new ContextThemeWrapper(context,
                R.style.Nui_Installer_Title), attrs, defStyleAttr);
    }
}
