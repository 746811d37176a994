/*
 * Shows a permission explanation screen with a next button and a text, and forwards button clicks
 * and back presses to an ExplainPermissionListener. The text may be set before or after the view
 * is inflated: setPermissionText stores it, and createView applies any stored value through
 * refreshText once the text view is found and viewReady is set. isActive doubles as back handling,
 * reporting a back click to the listener and returning true when one is registered.
 */
package com.dordatix.installer.android.block.permissions.defaultview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordatix.installer.android.R;
import com.dordatix.installer.android.block.permissions.ExplainPermissionBlockView;
import com.dordatix.installer.android.block.permissions.ExplainPermissionListener;
import com.dordatix.installer.android.conductor.BlockController;

/**
 * Default implementation for the explain permission view controller
 */
public class DefaultExplainPermissionController extends BlockController implements ExplainPermissionBlockView {

    private ExplainPermissionListener listener;

    private TextView permissionTextView;

    /**
     * Set only once createView has looked up permissionTextView; refreshText checks it so that
     * text given earlier is kept until there is a view to write it to.
     */
    private boolean viewReady;
    private String permissionText;

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.inst_block_explain_permission, container, false);

        view.findViewById(R.id.next_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that arrive before setListener are dropped.
                if(listener != null){
                    listener.onNextClicked();
                }
            }
        });

        permissionTextView = (TextView) view.findViewById(R.id.permission_textview);
        viewReady = true;
        refreshText();

        return view;
    }

    @Override
    public final String getTitle() {
        return "Installer";
    }

    @Override
    public final void setListener(ExplainPermissionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void setPermissionText(String permissionText) {
        this.permissionText = permissionText;
        refreshText();
    }

    @Override
    public final boolean isActive() {
        // With a listener the back press is handed to it and true is returned; without one, false
        // is returned.
        if (listener != null) {
            listener.onBackClicked();
            return true;
        } else {
            return false;
        }
    }

    private void refreshText() {
        // Does nothing until both the view exists and text was given; whichever of createView or
        // setPermissionText happens second performs the write.
        if (viewReady && permissionText != null) {
            permissionTextView.setText(permissionText);
        }
    }

}
