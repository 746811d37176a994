package com.dordatix.installer.android.block.loading.defaultview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import core.lib.installer.res.R;

/**
 * View shown while loading, with an optional message.
 */
public class LoadingView extends LinearLayout {

    /**
     * The message to be displayed to inform the user about the loading phase.
     */
    public TextView messageView;

    /**
     * Constructor.
     * @param context The context.
     * @param attributeSet The associated attribute set.
     */
    public LoadingView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Constructor.
     * @param context The context.
     * @param attrs The associated attribute set.
     * @param defStyle The default style attribute.
     */
    public LoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Inflate the layout
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout must be inflated before the message view lookup below, or that lookup finds
        // nothing.
        inflater.inflate(R.layout.lia_view_loading, this);

        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.VERTICAL);
        // A clickable view consumes touches, so they do not reach views beneath it while loading.
        setClickable(true);

        this.messageView = (TextView) this.findViewById(R.id.loading_view_message);
    }

    /**
     * Set the message to be displayed to inform the user about the loading phase.
     * @param message The message to be displayed.
     */
    public void setViewModel(String message) {
        // A null or empty message hides the text with GONE so it takes no space. The previous text
        // stays set on the view.
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(GONE);
        } else {
            messageView.setText(message);
            messageView.setVisibility(VISIBLE);
        }
    }
}
