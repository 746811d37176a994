/*
 * An image button that toggles the info panel fragment on its host activity. Both constructors
 * install the same click listener. It looks for an existing WSInfoPanelFragment on the activity
 * and closes it if present, or attaches a new one otherwise, so repeated taps alternate between
 * open and closed.
 */
package com.dordatix.dordatix.v2.dashboard.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import com.dordatix.libraries.base_gui.widgets.NAGenericFragmentV2;
import com.dordatix.libraries.base_gui.widgets.DordatixGenericActivity;
import com.dordatix.dordatix.v2.dashboard.fragments.WSInfoPanelFragment;

public class WSDashInfoToolbarBtn extends AppCompatImageButton {

    public WSDashInfoToolbarBtn(Context context, AttributeSet attrs) {
        super(context, attrs);

        setupListener();
    }

    public WSDashInfoToolbarBtn(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setupListener();
    }

    private void setupListener() {

        // The view's context must be a DordatixGenericActivity. Any other context makes the cast
        // throw ClassCastException on click.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Get Current activity
                DordatixGenericActivity activity = (DordatixGenericActivity) getContext();

                // Get Fragment if exists
                NAGenericFragmentV2 fragment = NAGenericFragmentV2.findFragment(activity, WSInfoPanelFragment.class);

                // Toggle
                if(fragment == null) {
                    // No panel was found, so a fresh fragment is created each time rather than
                    // reused.
                    new WSInfoPanelFragment().attachFragment(activity);
                } else {
                    // Closing goes through the fragment's own close, which handles its removal.
                    fragment.close();
                }
            }
        });
    }
}
