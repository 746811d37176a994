/*
 * Vertical block that explains a location permission request with a title, a description and a
 * button. The constructor inflates the layout into this LinearLayout and keeps the title and
 * description views for callers to fill. It then attaches to the button a click listener built
 * with this view. ExplainLocationPermissionListener declares no methods, so setListener only
 * stores the object.
 */
package com.dordatix.installer.android.block.permissions.location;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordatix.dordatix.R;

import locationpermission.ExplainLocationPermissionClickListener;

public class DefaultExplainLocationPermissionView extends LinearLayout {

    public TextView titleView;
    public TextView descriptionView;

    public ExplainLocationPermissionListener listener;

    public interface ExplainLocationPermissionListener {

    }

    public DefaultExplainLocationPermissionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setListener(ExplainLocationPermissionListener listener) {
        this.listener = listener;
    }

    public DefaultExplainLocationPermissionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.lia_view_explain_location_permission, this);

        titleView = findViewById(R.id.view_explain_location_permission_title);
        descriptionView = findViewById(R.id.view_explain_location_permission_description);

        setOrientation(LinearLayout.VERTICAL);
        // Children's layout weights are measured against 1.5 rather than their own total; for
        // example, a child with weight 1 gets two thirds of the spare space.
        setWeightSum(1.5f);

        // The button is not kept as a field; only its click listener is attached.
        findViewById(R.id.view_explain_location_permission_button).setOnClickListener(new ExplainLocationPermissionClickListener(this));
    }
}
