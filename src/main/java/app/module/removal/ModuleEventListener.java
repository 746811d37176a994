/*
 * Dismisses the dialog when an update arrives for the module being removed, and ignores reload and
 * refresh events.
 */
package app.module.removal;

import app.events2.ModuleListener;
import app.sync.SyncState;

public final class ModuleEventListener implements ModuleListener {
    public final RemoveModulePresenterImpl presenter;

    public ModuleEventListener(RemoveModulePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void reload() {

    }

    @Override
    public final void refresh() {

    }

    @Override
    public final void onModuleUpdate(SyncState syncState) {

        // loadModule sets moduleKey before it registers this listener, so moduleKey is non-null
        // when an update comes in.
        if (syncState.deviceId().equals(presenter.moduleKey.moduleId)) {

            BaseGraphPresenter view = presenter.view;

            if (view != null) {
                ((FragmentErrorHandler) view).fragment.dismiss();
            }
        }
    }


}
