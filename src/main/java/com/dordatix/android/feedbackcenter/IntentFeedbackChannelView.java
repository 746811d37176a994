/*
 * Centered, padded text button that shows one intent channel. The format string is loaded once
 * from resources, and the adapter fills it with the channel name. A click reports the bound
 * channel to listener when one is set.
 */
package com.dordatix.android.feedbackcenter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

class IntentFeedbackChannelView extends AppCompatTextView {
    /*package*/ Listener listener;
    /*package*/ IntentFeedbackChannel channel;
    /*package*/ String format;

    /*package*/ IntentFeedbackChannelView(Context context) {
        super(context, null, 0);

        var resources = context.getResources();

        var padding = resources.getDimensionPixelOffset(R.dimen.fl_default_padding_half);

        this.format = resources.getString(R.string.FL__FEEDBACK_RETAILER);

        this.setGravity(Gravity.CENTER);
        this.setPadding(padding, padding, padding, padding);

        // getDimensionPixelSize already returns pixels, so the size is applied with
        // COMPLEX_UNIT_PX to keep it from being scaled twice.
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.fl_rating_view_text_size));

        this.setOnClickListener(this::onClick);
    }

    private void onClick(View view) {
        // channel is read at click time, so a recycled view reports whatever channel was bound to
        // it last.
        if (listener != null) {
            listener.onChannelClicked(this.channel);
        }
    }

    /*package*/ interface Listener {
        void onChannelClicked(IntentFeedbackChannel channel);
    }
}
