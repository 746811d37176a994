/*
 * Declares the single method that injects dependencies into the tutorial activity.
 */
package app.tutorial;

import com.dordatix.dordatix.tutorial.TutorialActivity;

public interface TutorialActivityInjector {
    void injectTutorialActivity(TutorialActivity activity);
}
