package com.dordatix.installer.android.block.location.defaultview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import core.lib.installer.res.R;

/**
 * View asking the user to enable the location service.
 */
public class EnableLocationServiceView extends LinearLayout {

    /**
     * Constructor.
     * @param context The context.
     * @param attributeSet The associated attribute set.
     */
    public EnableLocationServiceView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Constructor.
     * @param context The context.
     * @param attrs The associated attribute set.
     * @param defStyle The default style attribute.
     */
    public EnableLocationServiceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Inflate the layout
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout must be inflated before the button lookup below. Otherwise findViewById
        // returns null and setting the click listener throws.
        inflater.inflate(R.layout.lia_view_enable_location_service, this);

        setOrientation(LinearLayout.VERTICAL);
        // Child layout weights are measured against 1.5, so weights that total less leave the rest
        // of the space empty.
        setWeightSum(1.5f);

        // Clicking the button has no effect in this view
        findViewById(R.id.view_explain_location_enabling_button).setOnClickListener(
                v -> { }
        );
    }

    /**
     * Set the listener. The listener is not used by this view.
     *
     * @param listener the listener.
     */
    public void setListener(EnableLocationServiceListener listener) {
    }

    /**
     * Defines the class interface.
     */
    public interface EnableLocationServiceListener {
    }
}
