package cyvilor;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dordatix.android.kit.weather.management.product.cyvilor.CyvilorModuleManagementActivity;

/** Injects the activity once, as soon as its context is available. */
public final class ActivityContextListener implements OnContextAvailableListener {

    public final ComponentModuleActivity activity;

    public ActivityContextListener(ComponentModuleActivity activity) {
        this.activity = activity;
    }

    @Override public void onContextAvailable(Context context) {
        // The flag keeps a repeated context callback from injecting twice. The casts need the
        // activity to be a CyvilorModuleActivity subclass and the component to implement
        // CyvilorActivityInjector.
        if (!this.activity.injected) {
            this.activity.injected = true;
            ((CyvilorActivityInjector) this.activity.generatedComponent())
                    .inject(((CyvilorModuleManagementActivity) this.activity));
        }
    }
}
