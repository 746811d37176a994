/*
 * Binds GraphView's four view fields to views found by id under a source view, and clears them
 * again on unbind. Each lookup is required and typed, so a missing id or a widget of the wrong
 * class fails at bind time instead of leaving a null field.
 */
package com.dordatix.dordatix.v2.dashboard.graphs;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatix.dordatix.R;
import com.dordatix.dordatix.v2.dashboard.graphs.surface.WSGLSurfaceView;

public class GraphView_ViewBinding implements Unbinder {
  private GraphView target;

  public GraphView_ViewBinding(GraphView target, View source) {
    this.target = target;

    target.mProgressWheel = Utils.findRequiredViewAsType(source, R.id.ws_graphview_loading_progress, "field 'mProgressWheel'", ProgressBar.class);
    target.mGraphGLSurfaceView = Utils.findRequiredViewAsType(source, R.id.ws_glsurfaceview_graph_mgt, "field 'mGraphGLSurfaceView'", WSGLSurfaceView.class);
    target.devicesSpinner = Utils.findRequiredViewAsType(source, R.id.ws_graph_devices_spinner, "field 'devicesSpinner'", Spinner.class);
    target.measuresSpinner = Utils.findRequiredViewAsType(source, R.id.ws_graph_measures_spinner, "field 'measuresSpinner'", Spinner.class);
  }

  @Override
  public void unbind() {
    GraphView target = this.target;
    // Unbinding works only once: target is cleared before the fields are nulled, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressWheel = null;
    target.mGraphGLSurfaceView = null;
    target.devicesSpinner = null;
    target.measuresSpinner = null;
  }
}
