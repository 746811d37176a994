/*
 * Builds a vertical panel with a title, a description and one button from an inflated layout, and
 * forwards button taps to one listener given through setListener.
 */
package com.dordatix.installer.android.block.permissions.location;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.modules.installer.base.Ids;
import app.modules.installer.base.Layouts;

public class ExplainLocationPermissionView extends LinearLayout {

  public interface ButtonClickListener {
    void onButtonClicked();
  }

  public TextView titleView;
  public TextView descriptionView;

  public ButtonClickListener listener;

  public ExplainLocationPermissionView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ExplainLocationPermissionView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    // Passing this as the parent attaches the layout's views here, so the findViewById calls below
    // can find them.
    LayoutInflater.from(context).inflate(Layouts.lia_view_explain_location_permission, this);
    titleView = findViewById(Ids.view_explain_location_permission_title);
    descriptionView = findViewById(Ids.view_explain_location_permission_description);
    setOrientation(VERTICAL);
    // Children with layout weights split the space as shares of 1.5, not of their summed weights.
    setWeightSum(1.5F);

    // The listener is read at click time, so it can be set or replaced after construction; with
    // none set, taps are ignored.
    findViewById(Ids.view_explain_location_permission_button)
        .setOnClickListener(v -> {
          if (listener != null) {
            listener.onButtonClicked();
          }
        });
  }

  public void setTexts(String title, String description) {
    titleView.setText(title);
    descriptionView.setText(description);
  }

  public void setListener(ButtonClickListener listener) {
    this.listener = listener;
  }
}
