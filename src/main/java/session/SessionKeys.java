package session;

import app.install3.SetupKeys;
import named.NamedFlag;

/**
 * Keys of the add-product flow's store as the module list's remove click names them
 * (app.install.remove.RemoveClickListener).
 */
public final class SessionKeys {

    private SessionKeys() {
    }

    /**
     * The module picked for removal: the flow's moduleIdToRemove (the kit's AddOrRemoveModules stores
     * the picked module under it before its SELECTED_MODULE_TO_REMOVE case; the removal steps read it).
     */
    public static final NamedFlag<Object> selectedModuleKey = SetupKeys.moduleIdToRemove;
}
