/*
 * Presenter callback that mirrors loading on the confirm button: true shows LOADING, false IDLE.
 * It reads moduleView from the activity, so it only works after onCreate has set it.
 */
package com.dordatix.base.kit.ui.management.module.move;

import com.dordatix.android.netatui.ui.button.LoadingButton;

/**
 * Listen to presenter callbacks to manage loading state.
 */
public final class MoveModuleLoadingCallback implements MoveModuleListener {

    public final MoveModuleActivity activity;

    public MoveModuleLoadingCallback(MoveModuleActivity activity) {
        this.activity = activity;
    }

    public final void setLoading(boolean loading) {
        LoadingButton.LoadingButtonState state;

        // Apply loading state.
        if (loading) {
            state = LoadingButton.LoadingButtonState.LOADING;
        } else {
            state = LoadingButton.LoadingButtonState.IDLE;
        }
        activity.moduleView.confirmButton.setState(state);
    }
}
