/*
 * Builds a vertical, horizontally centred screen that asks whether to reset the device home.
 * setViewModel shows or hides an image. Two buttons, reset and keep, are wired to separate click
 * classes, each built from this view and the number 2. setListener stores the listener in a public
 * field.
 */
package com.dordatix.installer.android.block.reset.defaultview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dordatix.dordatix.R;

import app.installer3.ViewClickDispatcher;

import app.ui.addproducts.ResetClickListener;

public class DefaultShouldResetDeviceHomeView extends LinearLayout {

    public interface ShouldResetDeviceHomeListener {
    }

    public final ImageView image;

    public ShouldResetDeviceHomeListener listener;

    public DefaultShouldResetDeviceHomeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setListener(ShouldResetDeviceHomeListener listener) {
        this.listener = listener;
    }

    /**
     * A null drawable hides the image; any other drawable is set first and then made visible.
     */
    public void setViewModel(Drawable drawable) {
        if (drawable == null) {
            // INVISIBLE keeps the image's space in the layout, so the buttons do not move when it
            // is hidden.
            image.setVisibility(INVISIBLE);
        } else {
            image.setImageDrawable(drawable);
            image.setVisibility(VISIBLE);
        }
    }

    public DefaultShouldResetDeviceHomeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.lia_block_should_reset, this);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        image = (ImageView) findViewById(R.id.device_should_reset_home_image);

        // The reset button and the keep button below get different handler classes.
        findViewById(R.id.device_should_reset_home_button).setOnClickListener(new ViewClickDispatcher(this, 2));
        findViewById(R.id.device_should_keep_home_button).setOnClickListener(new ResetClickListener(this, 2));
    }

}
