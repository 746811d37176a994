/*
 * A title-styled text view that shows the prompt asking the user to pick a home.
 */
package com.dordatix.installer.request.android.block.home.selecthome.defaultview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import androidx.appcompat.widget.AppCompatTextView;

import com.dordatix.dordatix.R;

public class DefaultSelectHomeHeaderView extends AppCompatTextView {
    public DefaultSelectHomeHeaderView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultSelectHomeHeaderView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        // Wrapping the context in Nui_Installer_Title applies the title text appearance even
        // though no style attribute is passed in.
        super(new ContextThemeWrapper(context, R.style.Nui_Installer_Title), attrs, defStyleAttr);

        setText(R.string.LIR__PLEASE_SELECT_HOME);
    }
}
