/*
 * Implements ManagementCallback only by holding the activity in a final field;
 * ModuleManagementPresenter.setListener accepts this concrete type.
 */
package app.renmeren;

import com.dordatix.android.kit.weather.management.product.renmeren.RenmerenModuleManagementActivity;

/*
 * Callback bound to the renmeren management activity
 */
public final class RenmerenCallbackImpl implements ManagementCallback {

    public final RenmerenModuleManagementActivity activity;

    public RenmerenCallbackImpl(RenmerenModuleManagementActivity activity) {
        this.activity = activity;
    }
}
