/*
 * Registrations fill three parallel lists whose index is the RecyclerView view type.
 * getItemViewType picks the first registered class the item is an instance of, and
 * onCreateViewHolder builds a view for that type through its factory or by reflection. Binding and
 * recycling then go through the ItemView interface. Registration order matters, because an
 * earlier, broader class shadows any later, narrower one.
 */
package com.dordatix.runtimeconfig.ui.views;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The settings screen's rows: each item is shown by the view registered for its class (the first
 * registration whose class it is an instance of), made by the registered factory, or through the
 * view's (Context) constructor when there is none.
 */
public final class MultiTypeAdapter extends RecyclerView.Adapter<MultiTypeAdapter.RowHolder> {
    /**
     * These are parallel lists indexed by view type. register appends to all three together, so
     * index i in each list belongs to the same registration.
     */
    private final List<Class<?>> itemClasses = new ArrayList<>();
    private final List<Class<? extends View>> viewClasses = new ArrayList<>();
    private final List<ItemViewFactory> factories = new ArrayList<>();
    /**
     * Starts empty, so getItemCount is 0 before setItems. setItems stores the caller's list as
     * passed rather than a copy.
     */
    private List<?> items = Collections.emptyList();

    void register(Class<?> itemClass, Class<? extends View> viewClass, ItemViewFactory factory) {
        itemClasses.add(itemClass);
        viewClasses.add(viewClass);
        factories.add(factory);
    }

    /**
     * The rows shown, in order: section titles (strings) and settings.
     */
    public void setItems(List<?> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        // Linear scan in registration order. For example, if Object were registered before String,
        // every section title would get the Object view.
        for (int type = 0; type < itemClasses.size(); type++) {
            if (itemClasses.get(type).isInstance(item)) {
                return type;
            }
        }
        throw new IllegalArgumentException("No view registered for " + item.getClass());
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        ItemViewFactory factory = factories.get(viewType);
        // A null factory falls back to the view class's public (Context) constructor. If that
        // constructor is missing or throws, the error surfaces as an IllegalStateException.
        if (factory != null) {
            view = factory.create(parent.getContext());
        } else {
            try {
                view = viewClasses.get(viewType).getConstructor(android.content.Context.class).newInstance(parent.getContext());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        // Rows span the full list width and take their own height.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RowHolder(view);
    }

    /**
     * Every registered view class must implement ItemView, otherwise this cast fails when the row
     * is bound.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RowHolder holder, int position) {
        ((ItemView<Object>) holder.itemView).bindItem(items.get(position));
    }

    @Override
    public void onViewRecycled(RowHolder holder) {
        ((ItemView<?>) holder.itemView).unbindItem();
    }

    static final class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(View view) {
            super(view);
        }
    }
}
