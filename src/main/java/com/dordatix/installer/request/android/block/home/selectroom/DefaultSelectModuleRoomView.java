/*
 * A frame that inflates the module-room layout into itself and then finds the
 * DefaultSelectRoomView inside it. It gives that view a ModuleRoomListenerAdapter pointing back to
 * this frame, so room events can reach it.
 */
package com.dordatix.installer.request.android.block.home.selectroom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.dordatix.dordatix.R;

public class DefaultSelectModuleRoomView extends FrameLayout {

    public interface ModuleRoomListener {
    }

    public static final int defaultType = 0;

    public DefaultSelectModuleRoomView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultSelectModuleRoomView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.lir_block_select_module_room, this);

        findViewById(R.id.select_room_loading_view);

        // The layout must contain select_room_view as a DefaultSelectRoomView. Otherwise the cast
        // or the setListener call below fails.
        final DefaultSelectRoomView selectRoomView = findViewById(R.id.select_room_view);
        selectRoomView.setListener(new ModuleRoomListenerAdapter(this));
    }

    public void setListener(final ModuleRoomListener listener) {
    }
}
