/*
 * Injects MoveModuleActivity once its context is available. The injected flag is set before inject
 * so repeated callbacks do nothing. The cast requires the activity to actually be a
 * MoveModuleActivity.
 */
package com.dordatix.base.kit.ui.management.module.move;

import android.content.Context;

public final class MoveModuleContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final HiltMoveModuleActivity activity;

    public MoveModuleContextListener(HiltMoveModuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ((MoveModuleActivityInjector) activity.generatedComponent()).inject((MoveModuleActivity) activity);
        }
    }
}
