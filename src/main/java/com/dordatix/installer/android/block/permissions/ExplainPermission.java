package com.dordatix.installer.android.block.permissions;

import com.dordatix.installer.android.parameters.InstallerParameters;
import com.dordatix.installer.base.blocks.InteractorBlock;

/**
 * A workflow block that displays an explanation of the permission asked. Permission is set in the parameter
 * {@link InstallerParameters#PERMISSION}. It waits for the user to go back or to continue.
 */
public class ExplainPermission extends InteractorBlock<ExplainPermissionBlockView> {

    private String permission;

    public ExplainPermission() {
        addProvidedParameter(InstallerParameters.missingPermission);
    }

    @Override
    public final boolean isInstant() {
        return true;
    }

    @Override
    public final Class<ExplainPermissionBlockView> getViewClass() {
        return ExplainPermissionBlockView.class;
    }

    @Override
    public final void execute() {
        super.execute();

        // The permission shown is whatever an earlier block left in PERMISSION, for example the
        // denied one from CheckPermissions or AskPermission.
        permission = getRequiredParameter(InstallerParameters.missingPermission);

        // Back defers to the block's own back handling. Continue finishes the block so the
        // workflow moves on.
        view.setListener(new ExplainPermissionListener() {
            @Override
            public final void onBack() {
                ExplainPermission.this.onBack();
            }

            @Override
            public final void onContinue() {
                finish();
            }
        });

        view.setPermission(permission);
    }
}
