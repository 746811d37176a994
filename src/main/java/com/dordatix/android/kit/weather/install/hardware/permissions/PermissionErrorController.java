/*
 * Android view for the screen shown after a permission is refused. Its button launches the
 * app-details settings action for this app's package, and isActive forwards to the listener's
 * onBack. The listener stored by setListener is used only for back handling; the button does not
 * notify it.
 */
package com.dordatix.android.kit.weather.install.hardware.permissions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordatix.android.kit.weather.R;
import com.dordatix.installer.android.block.permissions.ShowPermissionErrorBlockView;
import com.dordatix.installer.android.block.permissions.ShowPermissionErrorListener;
import com.dordatix.installer.android.conductor.BlockController;

public class PermissionErrorController extends BlockController implements ShowPermissionErrorBlockView {

    private ShowPermissionErrorListener listener;

    public PermissionErrorController() {
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.kw_block_error_permission, container, false);
        ((TextView)view.findViewById(R.id.error_permission_next_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                // Open the app's system settings so the user can grant the permission
                Intent intent = new Intent();
                Activity activity = PermissionErrorController.this.getActivity();
                // Builds a package: URI from the application's package name, which the app-details
                // settings action reads to pick which app's page to open.
                Uri uri = Uri.fromParts("package",
                        (activity != null ? activity.getApplicationContext() : null).getPackageName(), null);
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(uri);
                PermissionErrorController.this.startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public final void setListener(ShowPermissionErrorListener listener) {
        this.listener = listener;
    }

    /**
     * When a listener is set, this forwards to onBack and reports true; otherwise it returns
     * false.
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
}
