/*
 * A button labelled with the create-new-room string, themed from the same select-location-create
 * attribute as the home variant but with the room-specific default style. Its click listener is a
 * ViewClickDispatcher built from the value 1 and this view. setListener keeps a CreateRoomListener
 * in a public field.
 */
package com.dordatix.installer.request.android.block.home.selectroom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import androidx.appcompat.widget.AppCompatButton;

import app.settings.ui.ViewClickDispatcher;
import app.theme.ThemeUtils;

import com.dordatix.dordatix.R;

public class DefaultSelectRoomCreateItemView extends AppCompatButton {

    public interface CreateRoomListener {
    }

    public CreateRoomListener listener;

    public DefaultSelectRoomCreateItemView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultSelectRoomCreateItemView(final Context context,
                                           final AttributeSet attrs,
                                           final int defStyleAttr) {
        // The context is wrapped before super runs so that the resolved create style applies to
        // the button's own attributes.
        super(new ContextThemeWrapper(context,
                ThemeUtils.resolveResourceId(
                        context,
                        R.attr.lirInstallSelectLocationCreate,
                        R.style.LirInstall_DefaultSelectLocationCreate
                )), attrs, defStyleAttr);

        setText(R.string.LIR__CREATE_NEW_ROOM);
        // ViewClickDispatcher takes the value first and the view second, the opposite order to the
        // home button's listener.
        setOnClickListener(new ViewClickDispatcher(1,this));
    }

    public void setListener(final CreateRoomListener listener) {
        this.listener = listener;
    }
}
