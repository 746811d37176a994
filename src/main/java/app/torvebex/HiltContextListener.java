package app.torvebex;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.di2.ActivityComponent;
import com.dordatix.dordatix.torvebex.Hilt_TorveBexActivity;
import com.dordatix.dordatix.torvebex.TorveBexActivity;

/**
 * Runs injection for the share-on-map activity once its context becomes available.
 */
public final class HiltContextListener implements OnContextAvailableListener {
    public final Hilt_TorveBexActivity activity;

    public HiltContextListener(Hilt_TorveBexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Injection happens at most once; the flag is set before inject.
        if (!activity.injected) {
            activity.injected = true;
            ((ActivityComponent) activity.generatedComponent()).injectTorveBexActivity((TorveBexActivity) activity);
        }
    }
}
