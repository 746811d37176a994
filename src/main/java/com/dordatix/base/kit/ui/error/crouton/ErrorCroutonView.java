/*
 * Banner view for one error. It inflates its layout into itself, finds the title, message and icon
 * views, and sets a vertical orientation with the error background color. presentViewModel copies
 * an error's title, description and icon into those views.
 */
package com.dordatix.base.kit.ui.error.crouton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dordatix.base.kit.ui.R;
import com.dordatix.base.model.error.FormattedError;

public class ErrorCroutonView extends LinearLayout {

    private TextView titleView;
    private TextView messageView;
    private ImageView iconView;

    public ErrorCroutonView(Context context) {
        this(context, null);
    }

    public ErrorCroutonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErrorCroutonView(Context context, AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater mInflater = LayoutInflater.from(context);
        // Inflated with this view as root, so the layout's views become children of this
        // LinearLayout and can be found below.
        mInflater.inflate(R.layout.view_error_crouton, this);
        titleView = findViewById(R.id.error_title_textview);
        messageView = findViewById(R.id.error_message_textview);
        iconView = findViewById(R.id.error_icon_imageview);

        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(ContextCompat.getColor(context, R.color.kui_error_primary));
    }

    public void presentViewModel(FormattedError error) {
        titleView.setText(error.getTitle());
        messageView.setText(error.getDescription());
        // The icon is loaded from the error's resource id and shown without a tint.
        iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), error.getIconResId()));
    }
}
