/*
 * Lists labels as radio-button rows in a RecyclerView and tracks one selected position. Every row
 * created gets the same clickCallback, which leads a row tap to select(). select() turns the
 * tapped label into an index, stores it, tells the SingleChoiceView's selection listener, and
 * rebinds all rows so only that index stays checked.
 */
package com.dordatix.android.netatui.ui.dialog;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class SingleChoiceAdapter extends RecyclerView.Adapter {
    public final SingleChoiceItemListener clickCallback;
    public final List<CharSequence> items;
    public SelectionListener listener;
    /**
     * -1 means nothing is selected, since no bound position equals it.
     */
    public int selectedIndex = -1;

    public SingleChoiceAdapter(List<CharSequence> list) {
        this.items = list;
        this.clickCallback = new SingleChoiceItemListener(this);
    }

    /**
     * With no listener set, nothing happens: selectedIndex is unchanged and no rebind runs.
     */
    public static void select(SingleChoiceAdapter singleChoiceAdapter, CharSequence charSequence) {
        SelectionListener selectionListener = singleChoiceAdapter.listener;
        if (selectionListener != null) {
            // indexOf returns the first equal label, so with duplicate labels a tap on a later
            // duplicate selects the earlier index; a label not in the list gives -1.
            int indexOf = singleChoiceAdapter.items.indexOf(charSequence);
            singleChoiceAdapter.selectedIndex = indexOf;
            // The listener is cast to SingleChoiceSelectionListener to reach the SingleChoiceView
            // that owns the outside selection callback.
            SingleChoiceSelectionListener singleChoiceSelectionListener = (SingleChoiceSelectionListener) selectionListener;
            SingleChoiceView.ChoiceSelectionListener choiceSelectionListener = singleChoiceSelectionListener.view.selectionListener;
            if (choiceSelectionListener != null) {
                choiceSelectionListener.onItemSelected(indexOf);
            }
            // Rebinding resets every radio from selectedIndex, which now holds the tapped row.
            singleChoiceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SingleChoiceViewHolder singleChoiceViewHolder = (SingleChoiceViewHolder) viewHolder;
        SingleChoiceItemView singleChoiceItemView = singleChoiceViewHolder.item;
        CharSequence charSequence = this.items.get(position);
        // The label is kept on the row so ItemClickListener can pass it to select() on a tap.
        singleChoiceItemView.label = charSequence;
        singleChoiceItemView.radioButton.setText(charSequence);
        // The checked state is set on every bind, true or false, because rows are reused and may
        // still show an earlier check.
        singleChoiceViewHolder.item.radioButton.setChecked(position == this.selectedIndex);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        SingleChoiceItemView singleChoiceItemView = new SingleChoiceItemView(viewGroup.getContext(), null);
        singleChoiceItemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // All rows share the one callback created with the adapter.
        singleChoiceItemView.listener = this.clickCallback;
        return new SingleChoiceViewHolder(singleChoiceItemView);
    }

    public final class SingleChoiceViewHolder extends RecyclerView.ViewHolder {
        public final SingleChoiceItemView item;

        public SingleChoiceViewHolder(SingleChoiceItemView singleChoiceItemView) {
            super(singleChoiceItemView);
            this.item = singleChoiceItemView;
        }
    }

    public interface SelectionListener {
    }
}
