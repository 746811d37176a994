/*
 * Fills a spinner with homes from a list of StringPair items, showing each item's second value as
 * the text of both the closed header view and the dropdown rows. positionOf turns an id, matched
 * against each item's first value, into a row index. The dropdown row at selectedIndex is painted
 * with the theme highlight color. The fields are public and set from outside the class.
 */
package app.graph.input;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.graph2.ColorResolver;
import app.graph3.StringPair;
import com.dordatix.dordatix.R;

import java.util.ArrayList;

public final class HomesSpinnerAdapter extends BaseAdapter {
  public ArrayList<StringPair> items;
  public HomeSelectionListener listener;
  public int selectedIndex;

  @SuppressWarnings("ConstantConditions")
  public final int positionOf(final String id) {
    if (id != null && items != null) {
      int index = 0;
      for (final StringPair item : items) {
        if (item.first.equals(id)) {
          return index;
        }
        index++;
      }
    }
    return 0;
  }

  @Override
  public final int getCount() {
    return items != null ? items.size() : 0;
  }

  @Override
  public final View getDropDownView(final int position, final View recycledView, final ViewGroup parent) {
    final View view;
    {
      final Context context = parent.getContext();
      final LayoutInflater inflater = LayoutInflater.from(context);
      view = inflater.inflate(R.layout.grp_spinner_dropdown_item, parent, false);

      final TextView titleView = (TextView) view.findViewById(R.ViewIds.graph_spinner_dropdown_title);
      final StringPair item = (StringPair) getItem(position);
      titleView.setText(item.second);

      // A resolved value of 0 is treated as having no highlight, so even the selected row stays
      // transparent.
      int resolveColorAttr = ColorResolver.resolveColorAttr(parent.getContext(), R.attr.grpColorSpinnerHighlight);
      if (position == this.selectedIndex && resolveColorAttr != 0) {
        view.setBackgroundColor(resolveColorAttr);
      } else {
        view.setBackgroundColor(Color.TRANSPARENT);
      }
    }
    return view;
  }

  @Override
  public final Object getItem(final int position) {
    return items != null ? items.get(position) : 0;
  }

  @Override
  public final long getItemId(final int position) {
    // Ids are just positions, matching hasStableIds returning false.
    return position;
  }

  @Override
  public final int getItemViewType(final int position) {
    return 0;
  }

  @Override
  public final View getView(final int position, final View recycledView, final ViewGroup parent) {
    final View view;
    {
      // The header view is reused when one is passed in; only its title text changes per position.
      if (recycledView == null) {
        final Context context = parent.getContext();
        final LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.grp_spinner_homes_header, parent, false);
      } else {
        view = recycledView;
      }

      final TextView titleView = (TextView) view.findViewById(R.ViewIds.graph_spinner_homes_title);
      final StringPair item = (StringPair) getItem(position);
      titleView.setText(item.second);
    }
    return view;
  }

  @Override
  public final int getViewTypeCount() {
    return 1;
  }

  @Override
  public final boolean hasStableIds() {
    return false;
  }

  @Override
  public final boolean isEmpty() {
    return items == null || items.size() == 0;
  }

  public interface HomeSelectionListener {/*pass*/}
}
