/*
 * Feeds a ViewPager from a list of items while reusing page views. instantiateItem takes a pooled
 * view for the item's view type or asks the subclass to create one, binds it by position, attaches
 * it to the container and records it in activeViews under the item, which is returned as the page
 * key. destroyItem reverses these steps: it detaches the view, pushes it onto its type's stack in
 * the pool and drops the mapping.
 */
package com.dordatix.dordatix.v2.apps.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public abstract class RecyclerPagerAdapter<T> extends PagerAdapter {

    private List<T> items;

    private PagerAdapterViewPool viewPool = new PagerAdapterViewPool();

    /**
     * Maps each returned page key (the item itself) to its attached view; isViewFromObject and
     * destroyItem look views up here, so an entry lives from instantiateItem until destroyItem.
     */
    private Map<Object, View> activeViews = new HashMap<>();

    public final void setItems(List<T> data) {
        items = data;
        notifyDataSetChanged();
    }

    public final T getItem(int pos) {
        return (items != null && pos >= 0 && pos < items.size()) ? items.get(pos) : null;
    }

    @Override
    public final int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return activeViews.get(object) == view;
    }

    @Override
    public final int getItemPosition(Object object) {
        // default behaviour to remove all items
        if (items == null || object == null) return PagerAdapter.POSITION_NONE;

        // indexOf compares with equals, so a key still in the list reports its current position,
        // while a key no longer present reports POSITION_NONE and the pager destroys that page.
        int pos = items.indexOf(object);
        return pos == -1 ? PagerAdapter.POSITION_NONE : pos;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // create new item
        T item = null;
        if (items != null) {
            item = items.get(position);
        } else {
            // getCount reports 0 without a list, so this branch returns a null key without
            // creating a view.
            return item;
        }

        int viewType = items == null ? -1 : getItemViewType(items.get(position));
        View view = null;
        // try to get item from pool
        Stack<View> recycledSet = viewPool.recycledViews.get(viewType);
        // Reuse the most recently pooled view of this type; an absent or empty stack falls through
        // to createView.
        if (recycledSet != null && !recycledSet.empty()) {
            view = recycledSet.pop();
        }
        // or create it
        if (view == null) {
            view = createView(container, viewType);
        }

        // Recycled views still hold their old content, so binding runs on every instantiate and
        // not only for new views.
        bindView(view, position);
        // PagerAdapter requires that item views must have immediate parent
        container.addView(view);

        // Cache item layout
        activeViews.put(item, view);
        return item;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // destroy view
        View view = activeViews.get(object);
        // detach view from parent (to satisfy PagerAdapter)
        container.removeView(view);
        // add view to pool
        int viewType = getItemViewType((T) object);
        // Stacks are created lazily, one per view type, the first time a view of that type is
        // released.
        Stack<View> recycledSet = viewPool.recycledViews.get(viewType);
        if (recycledSet == null) {
            recycledSet = new Stack<>();
            viewPool.recycledViews.put(viewType, recycledSet);
        }
        recycledSet.push(view);

        // remove from cache
        activeViews.remove(object);
    }

    /**
     * Should give the same value for an item each time, since destroyItem recomputes it to choose
     * the stack the view returns to.
     */
    protected abstract int getItemViewType(T item);

    protected abstract View createView(ViewGroup viewGroup, final int viewType);

    /**
     * Receives the page position rather than the item; getItem(position) gives the item.
     */
    protected abstract void bindView(View view, final int position);
}
