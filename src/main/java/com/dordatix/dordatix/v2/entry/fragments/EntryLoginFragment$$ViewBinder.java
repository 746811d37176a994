/*
 * Binds an EntryLoginFragment's signInGroupView to the required view found in the source by
 * resource id, and sets the field back to null on unbind.
 */
package com.dordatix.dordatix.v2.entry.fragments;

import android.view.View;

import butterknife.ButterKnife;

public class EntryLoginFragment$$ViewBinder<T extends EntryLoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689731, "field 'signInGroupView'");
    target.signInGroupView = finder.castView(view, 2131689731, "field 'signInGroupView'");
  }

  @Override public void unbind(T target) {
    target.signInGroupView = null;
  }
}
