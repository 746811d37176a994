/*
 * Runs dependency injection for the tutorial activity once its context becomes available. The
 * activity's generated component is cast to the tutorial injector, and the activity is passed to
 * it.
 */
package app.tutorial2;

import android.content.Context;

import com.dordatix.dordatix.weathermap.tutorial.Hilt_WeathermapTutorialActivity;
import com.dordatix.dordatix.weathermap.tutorial.WeathermapTutorialActivity;

public final class WeathermapTutorialContextListener implements androidx.activity.contextaware.OnContextAvailableListener {

    public WeathermapTutorialContextListener(Hilt_WeathermapTutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            // The flag lives on the activity and is set before injecting. Any later
            // context-available callback then skips injection.
            activity.injected = true;
            ((WeathermapTutorialInjector) activity.generatedComponent())
                    .injectTutorialActivity((WeathermapTutorialActivity) activity);
        }
    }

    public final Hilt_WeathermapTutorialActivity activity;
}
