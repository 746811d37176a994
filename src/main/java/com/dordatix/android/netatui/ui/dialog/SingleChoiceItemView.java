package com.dordatix.android.netatui.ui.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import com.dordatix.dordatix.R;

import app.theme.ThemeUtils;

/**
 * One radio row in a single-choice list; clicks are handled by the ItemClickListener set in the
 * constructor.
 */
public class SingleChoiceItemView extends FrameLayout {

    public final RadioButton radioButton;
    public CharSequence label;
    public ChoiceItemListener listener;

    public SingleChoiceItemView(Context context, AttributeSet set) {
        this(context, set, -1);
    }

    public SingleChoiceItemView(Context context, AttributeSet set, int i) {
        super(context, set, i);

        LayoutInflater.from(context).inflate(R.layout.nui_view_single_choice_item, this);
        this.radioButton = this.findViewById(R.id.view_single_choice_item_radio);

        // Set the item background to default (for an elegant ripple for instance)
        this.setBackground(ThemeUtils.resolveDrawable(R.attr.selectableItemBackground, context));

        // Internal click listener, external ones are refused by setOnClickListener
        super.setOnClickListener(new ItemClickListener(this));
    }

    public interface ChoiceItemListener { }

    /**
     * Disabled as the click listener is already used internally.
     */
    @Override
    @Deprecated
    public final void setOnClickListener(final View.OnClickListener listener) {
        // Throwing stops callers from replacing the internal click handling.
        throw new IllegalStateException("already used internally, check setListener instead.");
    }

}
