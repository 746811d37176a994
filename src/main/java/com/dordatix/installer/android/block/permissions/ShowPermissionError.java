package com.dordatix.installer.android.block.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.dordatix.dispatch.android.Dispatch;
import com.dordatix.installer.android.listener.OnActivityListener;
import com.dordatix.installer.android.parameters.InstallerParameters;
import com.dordatix.installer.base.blocks.InteractorBlock;

import java.util.List;

/**
 * A workflow block that displays a message that the permission is not granted.
 * The user can go back; the block finishes once the permission is granted when the activity resumes.
 */
public class ShowPermissionError extends InteractorBlock<ShowPermissionErrorBlockView> {

    /**
     * Held in a field so the posted task removes this exact instance from the shared list.
     */
    OnActivityListener listener;

    private Activity activity;

    List<OnActivityListener> listeners;

    private String permission;

    public ShowPermissionError() {
        addProvidedParameter(InstallerParameters.activity);
        addProvidedParameter(InstallerParameters.onActivityListeners);
        addProvidedParameter(InstallerParameters.missingPermission);
    }

    @Override
    public final Class<ShowPermissionErrorBlockView> getViewClass() {
        return ShowPermissionErrorBlockView.class;
    }

    /**
     * The block stays open until a later activity resume finds the permission granted, e.g. after
     * the user changes it in system settings. Otherwise only back leaves it.
     */
    @Override
    public final void execute() {
        super.execute();

        activity = getRequiredParameter(InstallerParameters.activity);

        listeners = getRequiredParameter(InstallerParameters.onActivityListeners);

        permission = getRequiredParameter(InstallerParameters.missingPermission);

        view.setListener(new ShowPermissionErrorListener() {
            @Override
            public final void onBack() {
                synchronized (listeners) {
                    listeners.remove(listener);
                }
                ShowPermissionError.this.onBack();
            }
        });


        listener = new OnActivityListener() {

            @Override
            public final void onBackPressed() {
                // Checked on every resume while the block is not done (the install activities
                // hand their onResume to this member of their listeners). Permission request results
                // are ignored by this block.
                if (!done) {
                    if (ContextCompat.checkSelfPermission(activity, permission) ==
                        PackageManager.PERMISSION_GRANTED) {
                        // Unregisters through a posted task instead of inline, locking the shared
                        // list, then finishes right away.
                        Dispatch.DEFAULT.post(new Runnable() {
                            @Override
                            public void run() {
                                synchronized (listeners) {
                                    listeners.remove(listener);
                                }
                            }
                        });
                        finish();
                    }
                }
            }

            @Override
            public final void onRequestPermissionsResult(int requestCode,
                                                         String[] permissions, int[] grantResults) {

            }

            @Override
            public final void onFocusChanged(boolean focus) {

            }
        };

        // Added last, after activity, permission and the view listener are set, so a resume event
        // never sees unset fields.
        listeners.add(listener);
    }
}
