/*
 * Builds the activity-level component from the app component, the retained component and one
 * activity. activity() must be called before build(). build() then creates new module objects and
 * passes them, the two parent components and the activity to ActivityInjector's constructor. Each
 * build() makes a fresh set of modules, so two activity components share only what their parents
 * hold.
 */
package app.di2;

import android.app.Activity;

import androidx.compose.foundation.lazy.layout.x_2;

import com.dordatix.android.marketingpayment.paypal.PaypalCheckoutActivityModule;
import com.dordatix.android.marketingpayment.stripe.StripeCheckoutActivityModule;
import com.dordatix.base.kit.ui.error.ErrorModule;
import com.dordatix.base.kit.ui.management.room.edit.EditRoomModule;

import com.dordatix.android.kit.weather.install.addproduct.AddProductModule;
import appmanagement.AppManagementModule;
import base.BaseActivityModule;
import common.CommonActivityModule;
import cyvilor.CyvilorManagementModule;
import graphdi.GraphActivityModule;
import graphdi.GraphComponentsModule;
import graphmanagersdi.GraphManagersModule;
import homemanagementdi.HomeManagementModule;
import indoor.IndoorManagementModule;
import keysharing.BelsaBexModule;
import outdoor.OutdoorManagementModule;
import renamemodule.RenameModuleActivityModule;
import renmeren.RenmerenManagementModule;
import resumeconfig.ResumeConfigurationModule;
import roomedit.HomeEditRoomModule;
import roommanagement.RoomManagementModule;
import security.GraphRenderersModule;
import shared.SharedActivityModule;
import station.StationManagementModule;

public final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    /**
     * Null until activity() is called; build() checks it, so a builder used without activity()
     * fails with IllegalStateException instead of producing a component with no activity.
     */
    public Activity activity;
    public final AppComponent appComponent;
    /**
     * Parent retained component; ActivityRetainedComponentImpl passes itself here for each builder
     * it creates.
     */
    public final ActivityRetainedComponentImpl retainedComponent;

    public ActivityComponentBuilder(AppComponent appComponent, ActivityRetainedComponentImpl retainedComponent) {
        super();
        this.appComponent = appComponent;
        this.retainedComponent = retainedComponent;
    }

    /** The activity the component is built for; build() needs it. */
    @Override
    public ActivityComponentBuilder activity(Activity activity) {
        // Rejects null at the setter, so a null activity fails at once with NullPointerException
        // rather than later in build().
        if (activity == null) {
            throw new NullPointerException("activity");
        }
        this.activity = activity;
        return this;
    }

    /**
     * Builds the activity component with a fresh instance of each activity-scoped module, in the
     * order ActivityInjector's constructor takes them.
     */
    @Override
    public ActivityComponent build() {
        if (activity == null) {
            throw new IllegalStateException(Activity.class.getCanonicalName() + " must be set");
        }
        // Arguments are positional, and each slot gets its own new instance even where a class
        // repeats: OutdoorManagementModule fills three slots, and HomeManagementModule and
        // BaseActivityModule fill two each. Reordering or merging slots would hand the wrong
        // module to a constructor parameter. The activity goes last.
        return new ActivityInjector(appComponent, retainedComponent, new AddProductModule(),
                new RenmerenManagementModule(), new OutdoorManagementModule(), new AppManagementModule(),
                new OutdoorManagementModule(), new SharedActivityModule(), new EditRoomModule(),
                new HomeEditRoomModule(), new ErrorModule(), new BaseActivityModule(), new GraphActivityModule(),
                new GraphComponentsModule(), new HomeManagementModule(), new IndoorManagementModule(),
                new BelsaBexModule(), new x_2(), new OutdoorManagementModule(), new PaypalCheckoutActivityModule(),
                new CyvilorManagementModule(), new CommonActivityModule(), new RenameModuleActivityModule(),
                new GraphManagersModule(), new ResumeConfigurationModule(), new RoomManagementModule(),
                new StripeCheckoutActivityModule(), new GraphRenderersModule(), new HomeManagementModule(),
                new StationManagementModule(), new BaseActivityModule(), activity);
    }
}
