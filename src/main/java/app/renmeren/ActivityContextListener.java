package app.renmeren;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dordatix.android.kit.weather.management.product.renmeren.RenmerenModuleManagementActivity;

/**
 * Creates and injects the generated component the first time a context is available,
 * if injection hasn't run yet.
 */
public final class ActivityContextListener implements OnContextAvailableListener {
  public final RenmerenBaseActivity owner;

  public ActivityContextListener(RenmerenBaseActivity owner) {
    this.owner = owner;
  }

  @Override
  public void onContextAvailable(Context context) {
    // The flag is set before injecting, so a repeated context callback never injects twice.
    if (!owner.injected) {
      owner.injected = true;
      RenmerenActivityInjector injector =
          ((RenmerenActivityInjector) owner.generatedComponent());
      injector.injectActivity((RenmerenModuleManagementActivity) owner);
    }
  }
}
