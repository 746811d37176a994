package weathermap;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.di2.ActivityComponent;
import com.dordatix.dordatix.weathermap.Hilt_WeathermapActivity;
import com.dordatix.dordatix.weathermap.WeathermapActivity;

/**
 * Injects the weather map activity once its context becomes available, through the activity
 * component's injectWeathermapActivity (ActivityInjector builds its presenter).
 */
public final class WeathermapContextListener implements OnContextAvailableListener {
    public final Hilt_WeathermapActivity activity;

    public WeathermapContextListener(Hilt_WeathermapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The flag turns repeated callbacks into no-ops; the cast requires a WeathermapActivity.
        if (!activity.injected) {
            activity.injected = true;
            ((ActivityComponent) activity.generatedComponent()).injectWeathermapActivity((WeathermapActivity) activity);
        }
    }
}
