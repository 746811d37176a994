/*
 * Butter Knife binder for FirmwareSendToDeviceUnit: bind finds the required view by id in source
 * and assigns it to progressBar, throwing if it is missing, and unbind sets the field back to
 * null.
 */
package com.dordatix.dordatix.v2.install.blocks.firmware.views;

import android.view.View;

import butterknife.ButterKnife;

public class FirmwareSendToDeviceUnit$$ViewBinder<T extends FirmwareSendToDeviceUnit> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.progressBar = finder.castView((View) finder.findRequiredView(source, 2131689751, "field 'progressBar'"), 2131689751, "field 'progressBar'");
  }

  @Override public void unbind(T target) {
    target.progressBar = null;
  }
}
