/*
 * Shows the items list in a RecyclerView as ChipViews: each created chip gets the shared callback
 * as its listener, and each bind stores that position's ProductTypes on the chip and shows its
 * label. items must be set before the adapter is used, because getItemCount reads its size.
 */
package com.dordatix.android.feedbackcenter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A simple RecyclerView adapter that displays ProductTypes
 */
public final class ChoiceAdapter extends RecyclerView.Adapter {

    public final class ChoiceViewHolder extends RecyclerView.ViewHolder {

        public ChipView chipView;

        public ChoiceViewHolder(View view) {
            super(view);
        }
    }

    public interface ChoiceAdapterListener {}

    public ChoiceAdapterListener listener;
    public ChipCallbackAdapter callback;
    public List<ProductTypes> items;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ChipView chipView = new ChipView(parent.getContext(), 0);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        chipView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        chipView.listener = callback;
        ChoiceViewHolder viewHolder = new ChoiceViewHolder(chipView);
        viewHolder.chipView = chipView;
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ChipView chipView = ((ChoiceViewHolder) viewHolder).chipView;
        // Storing the item here replaces the one from the holder's earlier position when the view
        // is recycled.
        chipView.item = items.get(position);
        chipView.setText(chipView.item.productType.label);
    }

    @Override
    public final int getItemViewType(int position) {
        // With a single view type, any holder can be reused for any position.
        return 0;
    }
}
