/*
 * Listener that injects the activity the first time its context becomes available, by casting the
 * activity's generated component to AddProductInjector.
 */
package app.addproduct;

import android.content.Context;

import com.dordatix.android.kit.weather.install.addproduct.AddProductActivity;

public final class InjectionListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final InjectableActivity it;
    public InjectionListener(InjectableActivity activity) {
        super();
        this.it = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        InjectableActivity activity = this.it;
        // The flag is set before injecting, so any later context callback skips injection.
        if (!activity.injected) {
            activity.injected = true;
            ((AddProductInjector)activity.generatedComponent()).injectInto((AddProductActivity)activity);
        }
    }
}
