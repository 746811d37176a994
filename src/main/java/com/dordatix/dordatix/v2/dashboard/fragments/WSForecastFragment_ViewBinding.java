/*
 * Binds seven view fields of a WSForecastFragment to views found by resource id under the given
 * source view, and nulls them all again on unbind. The typed lookups also check each view's class,
 * while forecastContainer and forecastRootView are kept as plain View. Every field set in the
 * constructor is cleared in unbind, so adding a binding means adding a line in both places.
 */
package com.dordatix.dordatix.v2.dashboard.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatix.libraries.base_gui.views.DordatixInterceptClickHorizontalScrollView;
import com.dordatix.dordatix.v2.dashboard.views.WSGradientBackgroundView;

public class WSForecastFragment_ViewBinding implements Unbinder {
  private WSForecastFragment target;

  public WSForecastFragment_ViewBinding(WSForecastFragment target, View source) {
    this.target = target;

    // Untyped lookup: only the view's presence is checked, so any View subclass satisfies it.
    target.forecastContainer = Utils.findRequiredView(source, 2131362736, "field 'forecastContainer'");
    target.forecastRecyclerView = Utils.findRequiredViewAsType(source, 2131362137, "field 'forecastRecyclerView'", RecyclerView.class);
    target.forecastRootView = Utils.findRequiredView(source, 2131362142, "field 'forecastRootView'");
    target.backgroundGradientView = Utils.findRequiredViewAsType(source, 2131362134, "field 'backgroundGradientView'", WSGradientBackgroundView.class);
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, 2131362141, "field 'horizontalScrollView'", DordatixInterceptClickHorizontalScrollView.class);
    target.forecastFragmentTemperatureTitle = Utils.findRequiredViewAsType(source, 2131362138, "field 'forecastFragmentTemperatureTitle'", TextView.class);
    target.forecastFragmentRainTitle = Utils.findRequiredViewAsType(source, 2131362136, "field 'forecastFragmentRainTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    WSForecastFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail at the check above instead of
    // nulling the fields twice.
    this.target = null;

    target.forecastContainer = null;
    target.forecastRecyclerView = null;
    target.forecastRootView = null;
    target.backgroundGradientView = null;
    target.horizontalScrollView = null;
    target.forecastFragmentTemperatureTitle = null;
    target.forecastFragmentRainTitle = null;
  }
}
