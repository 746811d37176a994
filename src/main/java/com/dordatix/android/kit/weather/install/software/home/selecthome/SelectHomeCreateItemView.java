/*
 * A button row for adding a new home, styled through a theme wrapper and given a click router when
 * it is built; the adapter sets its listener and its text after creating it.
 */
package com.dordatix.android.kit.weather.install.software.home.selecthome;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import app.weather.ui.ViewClickRouter;

import com.dordatix.dordatix.R;

public class SelectHomeCreateItemView extends AppCompatButton {

    public Listener listener;

    public SelectHomeCreateItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectHomeCreateItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // The context is wrapped in the link style theme, so the button's attributes come from
        // that style.
        super(new ContextThemeWrapper(context, R.style.KWInstaller_LinkAdd), attrs,
                R.style.KWInstaller_LinkAdd);
        setOnClickListener(new ViewClickRouter(this, 0));
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {

    }
}
