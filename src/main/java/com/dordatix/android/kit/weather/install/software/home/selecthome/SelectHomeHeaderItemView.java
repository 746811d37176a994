/*
 * A title-styled text view that heads the home list; its text is chosen from the number of homes.
 */
package com.dordatix.android.kit.weather.install.software.home.selecthome;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.dordatix.dordatix.R;

public class SelectHomeHeaderItemView extends AppCompatTextView {

    public SelectHomeHeaderItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectHomeHeaderItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(new ContextThemeWrapper(context, R.style.KWInstaller_Title), attrs,
                R.style.KWInstaller_Title);
    }

    /**
     * Only a count of exactly 1 uses the singular string; 0, 2 or more use the plural one, so 3
     * homes show the plural text.
     */
    public void setViewModel(int homesCount) {
        if (homesCount == 1) {
            setText(R.string.KW__PLEASE_SELECT_HOME_SING);
        } else {
            setText(R.string.KW__PLEASE_SELECT_HOME);
        }
    }
}
