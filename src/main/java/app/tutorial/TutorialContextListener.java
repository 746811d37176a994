/*
 * Runs the tutorial activity's dependency injection as soon as the activity's Context becomes
 * available. The activity's own injected flag is shared with any other code that checks it, so
 * injection happens at most once per activity.
 */
package app.tutorial;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dordatix.dordatix.tutorial.Hilt_TutorialActivity;
import com.dordatix.dordatix.tutorial.TutorialActivity;

public final class TutorialContextListener implements OnContextAvailableListener {
    public final Hilt_TutorialActivity activity;

    public TutorialContextListener(Hilt_TutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_TutorialActivity hiltActivity = activity;
        // Setting the flag before injecting means a second callback for the same activity does
        // nothing.
        if (!hiltActivity.injected) {
            hiltActivity.injected = true;
            ((TutorialActivityInjector) hiltActivity.generatedComponent()).injectTutorialActivity((TutorialActivity) hiltActivity);
        }
    }
}
