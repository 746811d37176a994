/*
 * Connects the five view fields of a WSGraphFragment to views found in a source by resource id,
 * and clears those fields again on unbind. Each required lookup passes a description of the target
 * field, which ButterKnife uses in its error when the view is not found. castView then converts
 * the found view to the field's declared type.
 */
package com.dordatix.dordatix.v2.dashboard.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.dordatix.dordatix.v2.graphs.views.WeatherstationGLSurfaceView;

public class WSGraphFragment$$ViewBinder<T extends WSGraphFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131690054, "field 'mProgressWheel'");
    target.mProgressWheel = finder.castView(view, 2131690054, "field 'mProgressWheel'");
    view = finder.findRequiredView(source, 2131690050, "field 'mGraphGLSurfaceView'");
    target.mGraphGLSurfaceView = finder.castView(view, 2131690050, "field 'mGraphGLSurfaceView'");
    view = finder.findRequiredView(source, 2131690052, "field 'devicesSpinner'");
    target.devicesSpinner = finder.castView(view, 2131690052, "field 'devicesSpinner'");
    view = finder.findRequiredView(source, 2131690051, "field 'measuresSpinner'");
    target.measuresSpinner = finder.castView(view, 2131690051, "field 'measuresSpinner'");
    // The not-available view is declared as a plain View, so the found view is assigned without a
    // cast.
    view = finder.findRequiredView(source, 2131690055, "field 'graphNoAvailableView'");
    target.graphNoAvailableView = view;
  }

  @Override public void unbind(T target) {
    // Every field bound above is set back to null, so the fragment holds no references to views
    // that are no longer in use.
    target.mProgressWheel = null;
    target.mGraphGLSurfaceView = null;
    target.devicesSpinner = null;
    target.measuresSpinner = null;
    target.graphNoAvailableView = null;
  }
}
