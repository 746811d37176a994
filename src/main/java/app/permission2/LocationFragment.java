/*
 * Installer block that asks the user to turn on location services. It inflates a layout into a
 * LocationView and wires the enable button to open location settings. It binds the view back to
 * this fragment and dismisses through the permission listener when asked if it is ready.
 */
package app.permission2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dordatix.logger.Logger;
import com.dordatix.dordatix.R;

import app.blocks.BaseBlockView;

import app.permissions.PermissionBlock;
import app.permissions.PermissionListener;
import app.permissions.PermissionPresenter;

public final class LocationFragment extends BaseBlockView implements PermissionBlock {

    // region Variables

    public PermissionListener listener;

    // endregion

    // region Setter

    /**
     * {@inheritDoc}
     */
    @Override
    public void setListener(PermissionPresenter.ViewListener presenter) {
        // The presenter is stored as the PermissionListener that isReady later dismisses.
        this.listener = presenter;
    }

    // endregion

    // region BaseBlockView implementation

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container) {
        Context context = container.getContext();
        // The view is built in code with no attributes, and the layout is inflated into it, so the
        // LocationView is the root the block returns.
        LocationView content = new LocationView(context, null, 0);
        LayoutInflater.from(context).inflate(R.layout.kw_block_enable_location_service, content);

        // Enable button
        View enableButton = content.findViewById(R.id.enable_location_service_enable);
        // Action 0 makes ActionClickListener open location settings through this view's listener.
        enableButton.setOnClickListener(new ActionClickListener(content, 0));

        // Bind the listener
        content.setOrientation(LinearLayout.VERTICAL);
        // The click handler reads this listener only at click time, so setting it after the click
        // listener is fine; without it, a click does nothing.
        content.listener = new LocationFragmentListener(this);
        return content;
    }

    @Override
    public String getTitle() {
        String title;

        Context context = getActivity();
        // With no activity attached, the error is logged and the title is null rather than
        // throwing.
        if (context == null) {
            Logger.error("Activity is null.");
            title = null;
        }
        else {
            title = context.getString(R.string.KIT__INSTALLER_SETUP_TITLE);
        }

        return title;
    }

    @Override
    public boolean isReady() {
        // Readiness depends only on whether a listener is set; when one is, it is dismissed first
        // and the block reports ready.
        if (listener != null) {
            listener.dismiss();
            return true;
        }

        return false;
    }

    // endregion

}
