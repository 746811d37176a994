/*
 * Handles the result of the rename request: success advances the step, and so does every error
 * except a prohibited-string code.
 */
package app.installer.name;

import app.api.callback.ResultCallback;
import app.melrelix.ZonesHolder;

import api.error.ApiError;
import api.error.ApiErrorCode;

public final class ModuleRenameCallback implements ResultCallback<ZonesHolder<Void>> {
    public final ModuleNameStep owner;

    public ModuleRenameCallback(ModuleNameStep owner) {
        this.owner = owner;
    }

    @Override // app.api.callback.ResultCallback
    public void onSuccess(ZonesHolder<Void> result) {
        this.owner.advance();
    }

    @Override // app.api.callback.ResultCallback
    public boolean onError(ApiError error, boolean pnsRelated) {
        // That code keeps the user on the step and shows the name error; both paths return true.
        if (error.code == ApiErrorCode.ProhibittedString) {
            this.owner.view.showNameError();
            return true;
        }
        this.owner.advance();
        return true;
    }
}
