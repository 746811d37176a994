/*
 * Presents an outdoor module management activity as that screen's contract view. It keeps only the
 * activity reference it was built with and adds no behaviour.
 */
package app.velreto;

import com.dordatix.android.kit.weather.management.product.outdoor.OutdoorModuleManagementActivity;
import com.dordatix.android.kit.weather.management.product.outdoor.OutdoorModuleManagementContract;

public final class ActivityModule implements OutdoorModuleManagementContract.View {
    public final OutdoorModuleManagementActivity activity;

    public ActivityModule(OutdoorModuleManagementActivity activity) {
        this.activity = activity;
    }
}
