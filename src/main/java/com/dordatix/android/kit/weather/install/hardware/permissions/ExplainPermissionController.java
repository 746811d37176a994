/*
 * Android view for the screen that explains a permission before it is requested. It inflates the
 * permission layout, wires the next button to the listener's onNext and maps isActive to the
 * listener's onBack. The listener arrives from the block side through setListener, and both paths
 * check it for null, so a tap or back before then has no effect.
 */
package com.dordatix.android.kit.weather.install.hardware.permissions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordatix.android.kit.weather.R;
import com.dordatix.installer.android.block.permissions.ExplainPermissionBlockView;
import com.dordatix.installer.android.block.permissions.ExplainPermissionListener;
import com.dordatix.installer.android.conductor.BlockController;

public class ExplainPermissionController extends BlockController implements ExplainPermissionBlockView {

    private ExplainPermissionListener listener;

    public ExplainPermissionController() {
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.kw_block_permission_view, container, false);
        view.findViewById(R.id.explain_permission_next_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                // The view can be created before setListener is called, so the listener may still
                // be null here.
                if (ExplainPermissionController.this.listener != null) {
                    ExplainPermissionController.this.listener.onNext();
                }
            }
        });
        return view;
    }

    @Override
    public final void setListener(ExplainPermissionListener listener) {
        this.listener = listener;
    }

    /**
     * Returns true only after forwarding to onBack; with no listener it returns false.
     */
    @Override
    public final boolean isActive() {
        if (this.listener != null) {
            this.listener.onBack();
            return true;
        }
        return false;
    }

    @Override
    public final String getTitle() {
        return getActivity().getString(R.string.KIT__INSTALLER_SETUP_TITLE);
    }

    @Override
    public final void setMessage(String message) {
    }
}
