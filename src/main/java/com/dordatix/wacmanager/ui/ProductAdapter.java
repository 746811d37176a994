/*
 * Binds a list of Wi-Fi scan results to RecyclerView rows, each row a ProductView for one result.
 * The constructor stores the caller's list by reference. When the owner changes that list and
 * calls notifyDataSetChanged, the rows update. Every row created gets the single
 * AdapterClickHandler built in the constructor.
 */
package com.dordatix.wacmanager.ui;

import android.net.wifi.ScanResult;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import picker.AdapterClickHandler;

public final class ProductAdapter extends RecyclerView.Adapter {
    public final List<ScanResult> items;
    public final AdapterClickHandler clickHandler;
    public SelectionListener selectionListener;
    public interface SelectionListener {

    }

    /**
     * The click handler is built once here and wraps this adapter, so every row reports clicks
     * through the same object.
     */
    public ProductAdapter(final ArrayList<ScanResult> items) {
        this.items = items;
        clickHandler = new AdapterClickHandler(this);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // The cast holds because onCreateViewHolder creates only ProductViewHolder, whatever the
        // view type.
        final ProductViewHolder holder = (ProductViewHolder) viewHolder;
        final ScanResult product = items.get(position);
        holder.view.setViewModel(product);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        // Rows span the full list width and take the height of their own content.
        final RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ProductView view = new ProductView(viewGroup.getContext(), null);
        view.setLayoutParams(params);
        // All rows share one click handler instead of creating one per row.
        view.setListener(clickHandler);
        return new ProductViewHolder(view);
    }

    public final class ProductViewHolder extends RecyclerView.ViewHolder {
        public final ProductView view;

        public ProductViewHolder(ProductView itemView) {
            super(itemView);
            view = itemView;
        }
    }
}
