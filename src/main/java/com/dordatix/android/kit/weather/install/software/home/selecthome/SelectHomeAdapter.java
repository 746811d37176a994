/*
 * Feeds a RecyclerView with three kinds of rows, a header, one row per home and an add-new-home
 * button, all driven by a shared SelectionState. The state's selectionFlags mark header positions,
 * its extras map positions to home objects, and its checkedFlags mark add positions.
 * getItemViewType turns these into view types, onCreateViewHolder builds the matching view and
 * onBindViewHolder fills it. The item count is whatever the state's count() returns, so every
 * position below it must appear in one of the three maps.
 */
package com.dordatix.android.kit.weather.install.software.home.selecthome;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.home.model.HomeData;
import com.dordatix.base.model.home.Home;
import app.weather.ui.SelectHomeCreateItemListener;
import app.weather.ui.SelectHomeItemListener;
import app.weather.ui.SelectionState;
import text.StringFormatter;

import com.dordatix.dordatix.R;

// View types: 1 = header, 2 = home, 3 = "add new home" button
public final class SelectHomeAdapter extends RecyclerView.Adapter {

    /**
     * Both item listeners are passed to each row view as it is created, so they must be set before
     * the RecyclerView first asks for view holders.
     */
    public SelectHomeCreateItemListener createItemListener;
    public SelectHomeItemListener itemListener;
    public SelectionState selectionState;
    public Listener listener;
    /** The header's values from the kit's install (SelectHomeController.showHeader): station name and town. */
    public String leftTitle;
    public String rightTitle;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Home and header rows span the width and wrap their content; the add row uses its own
        // params with a fixed button height.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
        switch (viewType) {
            case 1:
                SelectHomeHeaderItemView headerView = new SelectHomeHeaderItemView(parent.getContext(), null);
                headerView.setLayoutParams(params);
                ItemViewHolder header = new ItemViewHolder(headerView);
                header.headerView = headerView;
                // Header text starts empty and is set in onBindViewHolder from the number of
                // homes.
                headerView.setText("");
                return header;

            case 2:
                SelectHomeItemView homeView = new SelectHomeItemView(parent.getContext(), null);
                homeView.setLayoutParams(params);
                homeView.setListener(itemListener);
                ItemViewHolder item = new ItemViewHolder(homeView);
                item.homeView = homeView;
                return item;

            case 3:
                int height = parent.getContext().getResources().getDimensionPixelOffset(R.dimen.kw_default_button_height);
                RecyclerView.LayoutParams createLayoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height);
                SelectHomeCreateItemView createView = new SelectHomeCreateItemView(parent.getContext(), null);
                createView.setLayoutParams(createLayoutParams);
                createView.setListener(createItemListener);
                // The add row's holder sets neither homeView nor headerView, which matches
                // onBindViewHolder doing nothing for this type.
                ItemViewHolder addHomeItem = new ItemViewHolder(createView);
                createView.setText(createView.getContext().getString(R.string.KW__COM_ADD_NEW_HOME));
                return addHomeItem;

            default:
                throw new IllegalStateException(StringFormatter.format("No View for the current type: ", viewType));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        switch (getItemViewType(position)) {
            case 2:
                // Home rows are keyed by their adapter position, not by their index among the
                // homes.
                // The kit's install (SelectHomeController) lists the kit's homes.
                Object home = ((SparseArray) selectionState.extras).get(position);
                // getItemViewType returns the home type only for a non-null entry, so the value
                // here is non-null; a Home goes to the Home overload, and anything else is cast to
                // HomeData, where another type throws ClassCastException.
                if (home instanceof Home) {
                    holder.homeView.setHome((Home) home);
                } else {
                    holder.homeView.setHome((HomeData) home);
                }
                break;
            case 1:
                // The count passed is extras.size(), the number of home entries and not the item
                // count, so a single home selects the singular header text.
                holder.headerView.setViewModel(((SparseArray) selectionState.extras).size());
                break;
            case 3:
                break;
            default:
                throw new IllegalStateException(StringFormatter.format("No ViewType for the current position: ", position));
        }
    }

    @Override
    public final int getItemCount() {
        // RecyclerView asks for positions 0 to count()-1, and getItemViewType must be able to
        // classify each one.
        return selectionState.count();
    }

    @Override
    public final int getItemViewType(int position) {
        SelectionState state = selectionState;
        // Checks run in a fixed order, the header flag first, then a home entry, then the add
        // flag, so a position marked in more than one map takes the first match; a position in
        // none of them throws.
        if (((SparseBooleanArray) state.selectionFlags).get(position)) {
            return 1;
        }
        if (((SparseArray) state.extras).get(position) != null) {
            return 2;
        }
        if (!((SparseBooleanArray) state.checkedFlags).get(position)) {
            throw new IllegalStateException(StringFormatter.format("No view type to assign for the position: ", position));
        }
        return 3;
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * Only the field for the holder's own type is set; the other stays null.
         */
        public SelectHomeItemView homeView;
        public SelectHomeHeaderItemView headerView;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface Listener {

    }
}
