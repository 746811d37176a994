/*
 * Builds a toggleable word-cloud chip for a ChannelOption. Its background is a state list of
 * rounded, stroked drawables for the pressed, selected and default states, and its text colours
 * swap against them. A ChipClickListener flips the selection on each tap. The listener field is
 * read on tap; when it is null, only the selected state changes.
 */
package com.dordatix.android.feedbackcenter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.StateListDrawable;

import androidx.appcompat.widget.AppCompatTextView;

import com.dordatix.dordatix.R;

public final class WordCloudItemView extends AppCompatTextView  {


    public interface WordCloudItemListener {}

    public WordCloudItemListener listener;
    public ChannelOption option;

    public WordCloudItemView(Context context, int variant) {
        super(context, null, 0);
        Resources resources = context.getResources();

        int[] colorSet = ThemeColors.resolveColors(context);
        Resources resources2 = context.getResources();
        int horizontalPadding = resources2.getDimensionPixelOffset(R.dimen.fl_word_cloud_item_padding_horizontal);
        int verticalPadding = resources2.getDimensionPixelOffset(R.dimen.fl_word_cloud_item_padding_vertical);
        float radius = resources2.getDimension(R.dimen.fl_word_cloud_item_corner_radius);
        float strokeWidth = resources2.getDimension(R.dimen.fl_word_cloud_item_stroke_width);
        Rect padding = new Rect(horizontalPadding, verticalPadding,
                horizontalPadding, verticalPadding);
        StateListDrawable dr = new StateListDrawable();
        WordCloudDrawable pressedStateDrawable = new WordCloudDrawable(colorSet[2], colorSet[1], strokeWidth, radius, padding);
        // The three drawables share the second colour, stroke, radius and padding, and differ only
        // in the first colour: index 2 when pressed, index 1 when selected, index 0 by default.
        WordCloudDrawable selectedStateDrawable = new WordCloudDrawable(colorSet[1], colorSet[1], strokeWidth, radius, padding);
        WordCloudDrawable defaultDrawable = new WordCloudDrawable(colorSet[0], colorSet[1], strokeWidth, radius, padding);
        // StateListDrawable uses the first state that matches, so pressed wins over selected, and
        // the empty state set added last acts as the fallback.
        dr.addState(new int[]{android.R.attr.state_pressed}, pressedStateDrawable);
        dr.addState(new int[]{android.R.attr.state_selected}, selectedStateDrawable);
        dr.addState(new int[0], defaultDrawable);
        setBackgroundDrawable(dr);

        int[] colorSet2 = ThemeColors.resolveColors(context);
        int[][] states = {{android.R.attr.state_pressed}, {android.R.attr.state_selected}, new int[0]};
        // Text uses colorSet[0] when pressed or selected and colorSet[1] otherwise, the reverse of
        // the first colours given to the selected and default backgrounds.
        int[] colors = {colorSet2[0], colorSet2[0], colorSet2[1]};
        setTextColor(new ColorStateList(states, colors));
        setTextSize(0, resources.getDimensionPixelSize(R.dimen.fl_word_cloud_item_text_size));
        // The click handler holds this view, so it can read option and listener at tap time.
        setOnClickListener(new ChipClickListener(this));
    }

}
