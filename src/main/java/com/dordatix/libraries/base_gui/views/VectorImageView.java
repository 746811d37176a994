package com.dordatix.libraries.base_gui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that shows vector drawable resources, given in the layout or through
 * setImageResource, on every API level: AppCompat inflates the vector resources itself.
 */
public class VectorImageView extends AppCompatImageView {

    public VectorImageView(Context context) {
        super(context);
    }

    public VectorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VectorImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
