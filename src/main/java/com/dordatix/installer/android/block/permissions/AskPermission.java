/*
 * Requests one runtime permission and routes the workflow by the outcome. initialize reads the
 * permission, the activity and the shared activity listener list from parameters. It then
 * registers a listener in that list and launches the system prompt with a fixed request code. When
 * the result with that code arrives, the listener schedules its own removal from the list. It then
 * evaluates to granted, or stores the first refused permission and evaluates to not granted.
 */
package com.dordatix.installer.android.block.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import com.dordatix.dispatch.android.Dispatch;
import com.dordatix.installer.android.listener.OnActivityListener;
import com.dordatix.installer.android.parameters.InstallerParameters;
import com.dordatix.workflow.BaseSwitchBlock;
import com.dordatix.workflow.context.BlockContext;

import java.util.List;

/**
 * A workflow block that asks the system for a permission. It exits
 * with {@link Case#PERMISSION_GRANTED} and {@link Case#PERMISSION_NOT_GRANTED}
 * depending on the result of the system permission prompt.
 */
public class AskPermission extends BaseSwitchBlock {

    /**
     * Matched against incoming result codes so that only the answer to this block's own prompt is
     * handled.
     */
    private final int requestCode = 333;

    private Activity activity;

    /**
     * Taken from the onActivityListeners parameter. Removal from it is synchronized on the list
     * object itself.
     */
    List<OnActivityListener> activityListeners;

    private String permission;

    OnActivityListener listener;

    public AskPermission() {
        addProvidedParameter(InstallerParameters.activity);
        addProvidedParameter(InstallerParameters.onActivityListeners);
        // The permission is both provided and required: it is read as the one to ask for, and
        // overwritten with the refused one on denial.
        addProvidedParameter(InstallerParameters.missingPermission);
        addRequiredParameter(InstallerParameters.missingPermission);
    }

    @Override
    public final void initialize(final BlockContext context) {

        // Gather activity and activity listeners from parameters
        permission = getRequiredParameter(InstallerParameters.missingPermission);

        activity = context.getParameters().get(InstallerParameters.activity);
        activityListeners = context.getParameters().get(InstallerParameters.onActivityListeners);

        listener = new OnActivityListener() {
            @Override
            public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                // Once the block has evaluated, any later result is ignored even if this listener
                // is still in the list.
                if (!done) {
                    if (requestCode == AskPermission.this.requestCode) {
                        // Removal is posted through Dispatch instead of being done here, so the
                        // list is not modified during this callback.
                        Dispatch.DEFAULT.post(new Runnable() {
                            @Override
                            public void run() {
                                synchronized (activityListeners) {
                                    activityListeners.remove(listener);
                                }
                            }
                        });

                        // The first entry not granted decides the outcome. For permissions {A, B}
                        // with results {GRANTED, DENIED}, B is stored and PERMISSION_NOT_GRANTED
                        // is evaluated.
                        for (int i = 0; i < permissions.length; i++) {
                            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                                setParameter(InstallerParameters.missingPermission, permissions[i]);
                                evaluate(Case.PERMISSION_NOT_GRANTED);
                                return;
                            }
                        }
                        evaluate(Case.PERMISSION_GRANTED);
                    }
                }
            }

            @Override
            public final void onBackPressed() {
            }

            @Override
            public final void onFocusChanged(boolean focus) {
            }
        };

        // The listener is added before the prompt is launched, so it is already in the list when
        // the result is delivered.
        activityListeners.add(listener);

        ActivityCompat.requestPermissions(activity, new String[] {permission}, requestCode);
    }

    /**
     * The possible cases for {@link AskPermission}
     */
    public enum Case {
        /**
         * Permission granted
         */
        PERMISSION_GRANTED,

        /**
         * Permission was not granted. Permission key is set to the not granted permission
         */
        PERMISSION_NOT_GRANTED
    }

    @Override
    public final Object[] getCases() {
        // The enum values are the exits that evaluate may choose between.
        return Case.values();
    }
}
