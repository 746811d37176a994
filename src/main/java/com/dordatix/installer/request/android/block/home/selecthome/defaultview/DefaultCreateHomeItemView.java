/*
 * A button labelled with the create-new-home string, wrapped in a theme looked up for the
 * select-location-create attribute. In its constructor it installs a StationViewClickListener
 * built from itself and the value 1. A caller can attach a CreateHomeListener through setListener,
 * and that listener is kept in a public field.
 */
package com.dordatix.installer.request.android.block.home.selecthome.defaultview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import androidx.appcompat.widget.AppCompatButton;

import app.theme.ThemeUtils;
import app.views.clicks.StationViewClickListener;

import com.dordatix.dordatix.R;

public class DefaultCreateHomeItemView extends AppCompatButton {

    public interface CreateHomeListener {
    }

    /**
     * Null until setListener is called. The click listener installed in the constructor exists
     * whether or not this field is set.
     */
    public CreateHomeListener listener;

    public DefaultCreateHomeItemView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultCreateHomeItemView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        // The theme wrapper has to be built before the super call runs, so that the button's style
        // attributes resolve against the theme ThemeUtils returns for the attribute, with the
        // default create-home style passed in as well.
        super(new ContextThemeWrapper(context,
                ThemeUtils.resolveResourceId(
                        context,
                        R.attr.lirInstallSelectLocationCreate,
                        R.style.LirInstall_DefaultSelectLocationCreateHome
                )), attrs, defStyleAttr);

        setText(R.string.LIR__CREATE_NEW_HOME);
        setOnClickListener(new StationViewClickListener(this, 1));
    }

    public void setListener(final CreateHomeListener listener) {
        this.listener = listener;
    }
}
