/*
 * Context-available hook that injects the activity's dependencies once: the activity's injected
 * flag guards repeat calls, and its generated component is cast to ActivityInjector to perform the
 * injection.
 */
package app.weather.indoor;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dordatix.android.kit.weather.management.product.indoor.IndoorModuleManagementActivity;

public final class ComponentInjectionListener implements OnContextAvailableListener {
  public final GeneratedComponentActivity activity;

  public ComponentInjectionListener(GeneratedComponentActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    if (!activity.injected) {
      activity.injected = true;
      ((ActivityInjector) activity.generatedComponent())
          .inject((IndoorModuleManagementActivity) activity);
    }
  }
}
