package com.dordatix.installer.android.block.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.dordatix.installer.android.parameters.InstallerParameters;
import com.dordatix.workflow.BaseSwitchBlock;
import com.dordatix.workflow.context.BlockContext;

/**
 * A workflow block that check the presence of a list of permissions. It is created with this list. It exits
 * with {@link Case#ALL_PERMISSIONS_GRANTED} if all permissions were granted, or with
 * {@link Case#SOME_PERMISSION_NOT_GRANTED} if one of the permissions was not authorized.
 */
public class CheckPermissions extends BaseSwitchBlock {

    private String[] permissions;

    /**
     * The array is stored as given, not copied. Its order decides which missing permission is
     * reported.
     */
    public CheckPermissions(String[] permissions) {
        addProvidedParameter(InstallerParameters.activity);
        addRequiredParameter(InstallerParameters.missingPermission);

        this.permissions = permissions;
    }

    /**
     * Evaluates exactly one case. The first missing permission stops the loop, is written to
     * PERMISSION and selects SOME_PERMISSION_NOT_GRANTED. An empty list gives
     * ALL_PERMISSIONS_GRANTED.
     */
    @Override
    public final void initialize(final BlockContext context) {

        // Get activity from parameters
        Activity activity = getRequiredParameter(InstallerParameters.activity);

        // Stays true only if no permission was missing, so ALL_PERMISSIONS_GRANTED is never
        // evaluated after a failure.
        boolean result = true;

        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                setParameter(InstallerParameters.missingPermission, permission);
                evaluate(Case.SOME_PERMISSION_NOT_GRANTED);
                result = false;
                break;
            }
        }

        if (result) {
            evaluate(Case.ALL_PERMISSIONS_GRANTED);
        }
    }

    /**
     * The possible cases for {@link CheckPermissions}
     */
    public enum Case {
        /**
         * All permissions granted
         */
        ALL_PERMISSIONS_GRANTED,

        /**
         * One of the permissions was not granted. Permission key is set to the not granted permission
         */
        SOME_PERMISSION_NOT_GRANTED
    }

    @Override
    public final Object[] getCases() {
        return Case.values();
    }
}
