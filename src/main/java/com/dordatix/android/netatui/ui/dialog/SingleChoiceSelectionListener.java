/*
 * Adapter selection listener that holds the SingleChoiceView, so SingleChoiceAdapter.select can
 * reach that view's selectionListener.
 */
package com.dordatix.android.netatui.ui.dialog;

public final class SingleChoiceSelectionListener implements SingleChoiceAdapter.SelectionListener {
    public final SingleChoiceView view;

    public SingleChoiceSelectionListener(SingleChoiceView singleChoiceView) {
        this.view = singleChoiceView;
    }
}
