package com.dordatix.android.netatui.ui.dialog;

/**
 * The row listener a SingleChoiceAdapter gives its item views: it only leads a tapped row back to
 * its adapter (ItemClickListener reads it), which then reports the selection.
 */
public final class SingleChoiceItemListener implements SingleChoiceItemView.ChoiceItemListener {
    public final SingleChoiceAdapter adapter;

    public SingleChoiceItemListener(SingleChoiceAdapter adapter) {
        this.adapter = adapter;
    }
}
