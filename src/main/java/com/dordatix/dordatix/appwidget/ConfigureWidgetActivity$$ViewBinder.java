/*
 * Connects the configuration activity's spinner field to the widgetconf_progressbar view on bind
 * and sets it back to null on unbind. findRequiredView makes a layout without that view fail at
 * bind time.
 */
package com.dordatix.dordatix.appwidget;

import android.view.View;

import butterknife.ButterKnife;

public class ConfigureWidgetActivity$$ViewBinder<T extends com.dordatix.dordatix.appwidget.ConfigureWidgetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, com.dordatix.dordatix.R.id.widgetconf_progressbar, "field 'spinner'");
    target.spinner = finder.castView(view, com.dordatix.dordatix.R.id.widgetconf_progressbar, "field 'spinner'");
  }

  @Override public void unbind(T target) {
    target.spinner = null;
  }
}
