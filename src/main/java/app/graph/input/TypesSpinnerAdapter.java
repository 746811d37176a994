/*
 * Feeds the graph's measure-type spinner from GraphTypeListItem entries. An item whose data type
 * is Measure2.UnknownMeasure acts as a disabled section header, and every other item is a
 * selectable type. setItems replaces the list and the display flags and, when a listener is set,
 * posts a TypesSpinnerBinder to the action bar spinner, plus a SpinnerSelectionUpdater on the
 * first fill. positionOf maps a type and alias to a row. The two view methods render rows using
 * showSectionTitle, useLongTitle and selectedPosition.
 */
package app.graph.input;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import app.graph.model.Measure2;
import actionbar.ui.SpinnerCallbacks;
import actionbar.ui.SpinnerSelectionUpdater;
import app.graph2.ColorResolver;
import app.graph3.GraphTypeListItem;
import com.dordatix.graph.actionbar.TypesSpinnerBinder;
import com.dordatix.graph.actionbar.GraphActionBarView;
import com.dordatix.dordatix.R;

import java.util.ArrayList;

/**
 * Annotations on the class itself, which follows.
 */
@SuppressWarnings({"HardCodedStringLiteral", "ConstantConditions"})
public final class TypesSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {
    // getItemViewType and the dropdown treat an UnknownMeasure item as TYPE_HEADER and every other
    // item as TYPE_ITEM.
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    public ArrayList<GraphTypeListItem> items;
    public TypeSelectionListener listener;
    public boolean showSectionTitle;
    public boolean useLongTitle;
    // The dropdown row at this position gets the highlight color; callers set it.
    public int selectedPosition;

    @Override
    public final boolean areAllItemsEnabled() {
        // Returns false because header rows are disabled through isEnabled.
        return false;
    }

    // Pass one, run only with an alias, returns the first non-header item whose id equals the
    // alias and whose type equals type. Pass two returns the first non-header item of that type.
    // If neither matches, the index of the last Temperature2 or Setpoint item is returned, else 1.
    // Example: for [header, A, Temperature2, B] and a type matching none of them, the result is 2.
    public final int positionOf(final Measure2 type, final String alias) {
        int fallback = 1;
        if (items != null && type != null) {
            int index = 0;
            if (alias != null) {
                for (final GraphTypeListItem item : items) {
                    final boolean matchId = item.getId().equals(alias);
                    final Measure2 dataType = item.getDataType();
                    final boolean matchType = dataType.equals(type);
                    if (matchId && matchType && !(dataType instanceof Measure2.UnknownMeasure)) {
                        return index;
                    }
                    index++;
                }
            }
            // The index is reset because pass one may have advanced it without finding a match.
            index = 0;
            for (final GraphTypeListItem item : items) {
                if (item.getDataType().equals(type) && !(item.getDataType() instanceof Measure2.UnknownMeasure)) {
                    return index;
                }
                if (item.getDataType() instanceof Measure2.Temperature2 || item.getDataType() instanceof Measure2.Setpoint) {
                    fallback = index;
                }
                index++;
            }
        }
        return fallback;
    }

    public final void setItems(final ArrayList<GraphTypeListItem> deviceList, final boolean fullList, final boolean selectionUpdate) {
        // Read before items is replaced, so this is true only when no list was set before this
        // call.
        final boolean recreateDropdowns = items == null;

        items = deviceList;
        showSectionTitle = fullList;
        useLongTitle = selectionUpdate;
        if (listener != null) {
            // Any non-null listener must be a SpinnerCallbacks, or this cast throws
            // ClassCastException.
            final SpinnerCallbacks callbacks = (SpinnerCallbacks) listener;
            final GraphActionBarView actionBar = callbacks.actionBar;
            // View.post runs these later on the UI thread, after the new items and flags are
            // already in place.
            actionBar.spinner.post(new TypesSpinnerBinder(callbacks));
            if (recreateDropdowns) {
                actionBar.spinner.post(new SpinnerSelectionUpdater(callbacks, this));
            }
        }
    }

    @Override
    public final int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public final View getDropDownView(final int position, final View recycledView, final ViewGroup parent) {
        // recycledView is ignored, so a header layout never gets reused as an item row or the
        // other way round.
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final int type = getItemViewType(position);
        final View view;
        if (type == TYPE_HEADER) {
            view = inflater.inflate(R.layout.grp_spinner_dropdown_section, parent, false);
        } else {
            view = inflater.inflate(R.layout.grp_spinner_dropdown_item, parent, false);
        }
        final TextView titleView = (TextView) view.findViewById(R.ViewIds.graph_spinner_dropdown_title);
        final GraphTypeListItem item = (GraphTypeListItem) getItem(position);

        int icon;
        String string;
        // A null item occurs only when items is null; it renders with empty text and no icon.
        if (item == null) {
            icon = -1;
            string = "";
        } else {
            icon = item.getIcon();
            final String name = item.getName();
            // A null name gives empty text even when useLongTitle would show the module name.
            if (name == null) {
                string = "";
            } else if (useLongTitle) {
                string = item.getModuleName();
            } else {
                string = name;
            }
        }
        if (type == TYPE_HEADER) {
            titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            // Headers are shown in upper case with any icon cleared.
            titleView.setText(string.toUpperCase());
        } else {
            // An icon of -1 means none. The row is freshly inflated, so it has no old drawable to
            // clear.
            if (icon != -1) {
                titleView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
            }
            titleView.setText(string);
        }
        int resolveColorAttr = ColorResolver.resolveColorAttr(parent.getContext(), R.attr.grpColorSpinnerHighlight);
        // Precedence runs selected highlight first, then a transparent background for types, then
        // the exterior values color for headers.
        if (position == selectedPosition && resolveColorAttr != 0) {
            view.setBackgroundColor(resolveColorAttr);
        } else if (!(item.getDataType() instanceof Measure2.UnknownMeasure)) {
            view.setBackgroundColor(Color.TRANSPARENT);
        } else {
            view.setBackgroundColor(parent.getContext().getResources().getColor(R.color.grp_values_exterior));
        }
        return view;
    }

    @Override
    public final Object getItem(final int position) {
        // With an empty non-null list, items.get(0) throws IndexOutOfBoundsException, and a
        // negative position throws as well.
        if (items != null) {
            if (position < items.size()) {
                return items.get(position);
            } else {
                // Out of range: fall back to the first item
                return items.get(0);
            }
        } else {
            return null;
        }
    }

    @Override
    public final long getItemId(final int position) {
        // Ids are item hash codes, and hasStableIds reports true on that basis, so items with
        // equal hash codes share an id.
        return getItem(position).hashCode();
    }

    @Override
    public final int getItemViewType(final int position) {
        final boolean isHeader = ((GraphTypeListItem) getItem(position)).getDataType() instanceof Measure2.UnknownMeasure;
        return isHeader ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public final View getView(final int position, final View recycledView, final ViewGroup parent) {
        final View view;
        // A passed view is reused, so every field below must be reset on each call.
        if (recycledView == null) {
            final Context context = parent.getContext();
            final LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.grp_spinner_types_header, parent, false);
        } else {
            view = recycledView;
        }

        final TextView typeView = (TextView) view.findViewById(R.ViewIds.graph_spinner_types_title_type);
        final TextView sectionView = (TextView) view.findViewById(R.ViewIds.graph_spinner_types_title_section);
        final ImageView arrowView = (ImageView) view.findViewById(R.ViewIds.graph_spinner_types_arrow);
        // The dropdown arrow is hidden when there is at most one entry to choose from.
        if (getCount() <= 1) {
            arrowView.setVisibility(View.INVISIBLE);
        } else {
            arrowView.setVisibility(View.VISIBLE);
        }

        final GraphTypeListItem item = (GraphTypeListItem) getItem(position);
        // With useLongTitle, the type line shows the module name, and the section line is then
        // hidden to avoid showing it twice.
        typeView.setText(useLongTitle ? item.getModuleName() : item.getName());
        sectionView.setText(item.getModuleName());

        final int icon = item.getIcon();
        if (icon != -1) {
            typeView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        } else {
            // A recycled view may still carry an earlier item's icon, so it is cleared explicitly.
            typeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        if (showSectionTitle && !useLongTitle) {
            sectionView.setVisibility(View.VISIBLE);
        } else {
            sectionView.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public final boolean isEmpty() {
        return items == null || items.size() == 0;
    }

    @Override
    public final boolean isEnabled(final int position) {
        // Header rows report as disabled, so they cannot be selected.
        return !(((GraphTypeListItem) getItem(position)).getDataType() instanceof Measure2.UnknownMeasure);
    }

    public interface TypeSelectionListener {/*pass*/}
}
