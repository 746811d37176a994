/*
 * Declares the typed handle for the compact forecast preview item. It exposes the layout's named
 * views as final fields and keeps the forecast in mForecast for the generated subclass to bind.
 * Callers bind an already inflated view, then call setForecast; the subclass shows the short day,
 * the temperature range and the weather icon.
 */
package com.dordatix.dordatix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordatix.dordatix.v2.apps.widgets.WeatherImageView;
import com.dordatix.dordatix.v2.dashboard.interactors.models.WSDashboardItemForecast;
import com.dordatix.dordatix.v2.dashboard.views.StationFontTextView;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemPreviewForecastView;

public abstract class WsDashForecastPreviewItemBinding extends ViewDataBinding {

  public final WSDashboardItemPreviewForecastView previewForecastView;

  public final FrameLayout iconContainer;

  public final FrameLayout tempContainer;

  public final WeatherImageView weatherImageView;

  public final LinearLayout detailsContainer;

  public final StationFontTextView dayTextView;

  protected WSDashboardItemForecast mForecast;

  protected WsDashForecastPreviewItemBinding(DataBindingComponent bindingComponent, View root,
      WSDashboardItemPreviewForecastView previewForecastView,
      FrameLayout iconContainer, FrameLayout tempContainer, WeatherImageView weatherImageView,
      LinearLayout detailsContainer, StationFontTextView dayTextView) {
    // Zero observable local fields: the forecast is a plain object, so changes to its fields
    // trigger nothing.
    super(bindingComponent, root, 0);
    this.previewForecastView = previewForecastView;
    this.iconContainer = iconContainer;
    this.tempContainer = tempContainer;
    this.weatherImageView = weatherImageView;
    this.detailsContainer = detailsContainer;
    this.dayTextView = dayTextView;
  }

  public abstract void setForecast(WSDashboardItemForecast forecast);

  public static WsDashForecastPreviewItemBinding bind(View view) {
    // Binds an existing view with the default component against this layout's resource id and
    // casts the result to this abstract type.
    return (WsDashForecastPreviewItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, 2131558714);
  }
}
