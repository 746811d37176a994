/*
 * Row placed after the room list to offer creating a room. It inflates its item layout into itself
 * and styles itself as a centered horizontal row, with the theme's selectable background and
 * default padding on every side.
 */
package com.dordatix.base.kit.ui.management.module.move;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.dordatix.dordatix.R;

/**
 * Create room placeholder view to add item.
 */
public class CreateRoomView extends LinearLayout {

    public CreateRoomView(Context context, AttributeSet attrs) {
        // Delegates with defStyleAttr 0, so no default style attribute applies.
        this(context, attrs, 0);
    }

    public CreateRoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflate layout.
        LayoutInflater.from(context).inflate(R.layout.kui_view_create_room_item, this);

        // Apply dynamic styling.
        TypedValue outValue = new TypedValue();
        Resources resources = context.getResources();
        final int padding = resources.getDimensionPixelOffset(R.dimen.default_padding);

        Resources.Theme theme = context.getTheme();
        // Passing true resolves references, so outValue.resourceId holds the drawable that
        // setBackgroundResource applies below.
        theme.resolveAttribute(R.attr.selectableItemBackground, outValue, true);

        setBackgroundResource(outValue.resourceId);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setPadding(padding, padding, padding, padding);
    }
}
