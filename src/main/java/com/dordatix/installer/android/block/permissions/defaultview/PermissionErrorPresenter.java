/*
 * Presents the refused-permission block. showPermissionRequest stores the request, and inflateView
 * creates the view. refreshView writes texts only when both the view and the request exist, so
 * these two calls may come in either order. Each handled PermissionRequest is mapped to its own
 * title, details and settings-step strings, and both location-related requests share
 * showLocationError. isReady hands the back action to the rationale callback when one is set.
 */
package com.dordatix.installer.android.block.permissions.defaultview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordatix.installer.android.block.permissions.PermissionRequest;
import com.dordatix.logger.Logger;
import com.dordatix.dordatix.R;

import app.blocks.BaseBlockView;
import permission.PermissionRationaleController;
import app.permission.PermissionRationaleView;
import permission.RationaleCallback;
import app.product.ToolbarMenuItemClickListener;

public final class PermissionErrorPresenter extends BaseBlockView
        implements PermissionRationaleView {

    public RationaleCallback callback;

    public PermissionRequest request;

    public DefaultShowPermissionErrorView view;

    @Override
    public void setRationaleCallback(PermissionRationaleController.Callback rationaleCallback) {
        callback = rationaleCallback;
    }

    @Override
    public boolean isReady() {
        // Hands the back action over to the rationale callback when one is set.
        if (callback != null) {
            callback.onBackPressed();
            return true;
        }
        // Without a callback nothing is forwarded and false is returned.
        return false;
    }

    @Override
    public void showPermissionRequest(PermissionRequest request) {
        this.request = request;
        // Refreshes at once in case the view already exists; otherwise inflateView applies the
        // stored request later.
        refreshView();
    }

    @Override
    public String getTitle() {
        // Returns null when the block has no activity, so callers must accept a null title.
        Context context = getActivity();
        if (context != null) {
            return context.getString(R.string.LIA__INSTALLER_SETUP_TITLE);
        } else {
            Logger.log("Activity is null.");
            return null;
        }
    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup viewGroup) {
        // Built in code with a null AttributeSet, so the view uses only its layout and no XML
        // attributes.
        view = new DefaultShowPermissionErrorView(viewGroup.getContext(), null);
        view.setListener(new ToolbarMenuItemClickListener(this));
        // Applies any request that arrived before the view was created.
        refreshView();
        return view;
    }

    /**
     * Reads this.view without a null check; its caller here, refreshView, has already made sure it
     * is set.
     */
    public void showLocationError() {
        Context context = getActivity();
        if (context != null) {
            DefaultShowPermissionErrorView view = this.view;
            String title = context.getString(R.string.LIA__COM_ENABLE_LOCATION_REFUSED_TITLE);
            String message = context.getString(R.string.LIA__COM_ENABLE_LOCATION_REFUSED_DETAILS);
            String setting = context.getString(R.string.LIA__GRANT_LOCATION_STEP_LOCATION_ON);

            view.title.setText(title);
            view.message.setText(message);
            view.setting.setText(setting);
        } else {
            Logger.log("Context is null");
        }
    }

    public void refreshView() {
        // The switch below cannot take a null enum, and there is nowhere to write text without the
        // view.
        if (this.view == null || this.request == null) {
            return;
        }

        // For example, CameraPermission fills the title, details and settings line with the three
        // camera strings.
        switch (this.request) {
            case BluetoothInstallPermission:
                Context context = getActivity();
                if (context != null) {
                    DefaultShowPermissionErrorView view = this.view;
                    String title = context.getString(R.string.LIA__ENABLE_BLUETOOTH_REFUSED_TITLE);
                    String message = context.getString(R.string.LIA__COM_ENABLE_BLUETOOTH_REFUSED_DETAILS);
                    String setting = context.getString(R.string.LIA__SET_NEARBY_DEVICES);

                    view.title.setText(title);
                    view.message.setText(message);
                    view.setting.setText(setting);
                } else {
                    Logger.log("Context is null");
                }
                break;
            case CameraPermission:
                Context context2 = getActivity();
                if (context2 != null) {
                    DefaultShowPermissionErrorView view = this.view;
                    String title = context2.getString(R.string.LIA__ENABLE_CAMERA_REFUSED_TITLE);
                    String message = context2.getString(R.string.LIA__ENABLE_CAMERA_REFUSED_DETAILS);
                    String setting = context2.getString(R.string.LIA__SET_CAMERA);

                    view.title.setText(title);
                    view.message.setText(message);
                    view.setting.setText(setting);
                } else {
                    Logger.log("Context is null");
                }
                break;
            case WacPermission:
                // Both location-based requests show the same location texts.
                showLocationError();
                break;
            case HomeLocationPermission:
                showLocationError();
                break;
            // Unhandled requests leave the view's texts as they were, either the layout defaults
            // or those of an earlier request.
            default:
                Logger.log("Permission not handled by this view at this time");
                break;
        }
    }
}
