/*
 * Handles a tap on a single-choice row by checking its radio button and then asking the owning
 * adapter to select the row's label.
 */
package com.dordatix.android.netatui.ui.dialog;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final SingleChoiceItemView item;

    public ItemClickListener(SingleChoiceItemView singleChoiceItemView) {
        this.item = singleChoiceItemView;
    }

    @Override
    public final void onClick(View view) {
        SingleChoiceItemView singleChoiceItemView = this.item;
        // The row is checked before the adapter is told, so the tapped row shows as checked even
        // when the adapter has no listener and does not rebind.
        singleChoiceItemView.radioButton.setChecked(true);
        SingleChoiceItemView.ChoiceItemListener choiceItemListener = singleChoiceItemView.listener;
        if (choiceItemListener != null) {
            CharSequence charSequence = singleChoiceItemView.label;
            if (charSequence != null) {
                // The item listener is cast to SingleChoiceItemListener to reach its adapter, and
                // rows without a label are never selected.
                SingleChoiceAdapter.select(((SingleChoiceItemListener) choiceItemListener).adapter, charSequence);
            }
        }
    }
}
