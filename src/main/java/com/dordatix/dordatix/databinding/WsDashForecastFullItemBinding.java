/*
 * Declares the typed handle for the full forecast item layout. It exposes the layout's named views
 * as final fields and keeps the forecast model in mForecast for a generated subclass to copy into
 * those views. Callers get an instance through bind on an already inflated view and then call
 * setForecast; the views change on the subclass's next binding pass, not at once.
 */
package com.dordatix.dordatix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordatix.dordatix.v2.dashboard.interactors.models.WSDashboardItemForecast;
import com.dordatix.dordatix.v2.dashboard.views.StationFontTextView;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemForecastView;

public abstract class WsDashForecastFullItemBinding extends ViewDataBinding {

  public final WSDashboardItemForecastView forecastView;

  public final LinearLayout forecastContainer;

  public final FrameLayout headerContainer;

  public final RelativeLayout iconContainer;

  public final FrameLayout footerContainer;

  public final LinearLayout detailsContainer;

  public final StationFontTextView titleText;

  protected WSDashboardItemForecast mForecast;

  protected WsDashForecastFullItemBinding(DataBindingComponent bindingComponent, View root,
      WSDashboardItemForecastView forecastView, LinearLayout forecastContainer,
      FrameLayout headerContainer, RelativeLayout iconContainer, FrameLayout footerContainer,
      LinearLayout detailsContainer, StationFontTextView titleText) {
    // Passes zero as the count of observable local fields, because the forecast is a plain object
    // whose fields are not watched for changes.
    super(bindingComponent, root, 0);
    this.forecastView = forecastView;
    this.forecastContainer = forecastContainer;
    this.headerContainer = headerContainer;
    this.iconContainer = iconContainer;
    this.footerContainer = footerContainer;
    this.detailsContainer = detailsContainer;
    this.titleText = titleText;
  }

  public abstract void setForecast(WSDashboardItemForecast forecast);

  public static WsDashForecastFullItemBinding bind(View view) {
    // Binds an already inflated view with the default component, checks it against this layout's
    // resource id, and casts the result to this abstract type.
    return (WsDashForecastFullItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, 2131558711);
  }
}
