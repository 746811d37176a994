/*
 * Binds the pager field of a WSInstCtrl target to the view found in source, and clears that field
 * again on unbind.
 */
package com.dordatix.dordatix.main.WSInstaller.views;

import android.view.View;

import butterknife.ButterKnife;

import com.dordatix.libraries.module_install.adapters.DordatixViewPager;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class WSInstCtrl$$ViewBinder<T extends com.dordatix.dordatix.main.WSInstaller.views.WSInstCtrl> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout has no view with this id, so the layout must contain
    // the pager.
    view = finder.findRequiredView(source, 2131689764, "field 'pager'");
    target.pager = (DordatixViewPager) finder.castView(view, 2131689764, "field 'pager'");
  }

  @Override public void unbind(T target) {
    target.pager = null;
  }
}
