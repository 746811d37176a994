/*
 * Butter Knife binder for FirmwareDownloadUnit: bind looks up the view by id in source and stores
 * it in progressBar, throwing if the view is missing, and unbind clears the field.
 */
package com.dordatix.dordatix.v2.install.blocks.firmware.views;

import android.view.View;

import butterknife.ButterKnife;

public class FirmwareDownloadUnit$$ViewBinder<T extends FirmwareDownloadUnit> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.progressBar = finder.castView((View) finder.findRequiredView(source, 2131689750, "field 'progressBar'"), 2131689750, "field 'progressBar'");
  }

  @Override public void unbind(T target) {
    target.progressBar = null;
  }
}
