/*
 * Injection hook that the tutorial activity's generated component is cast to so the activity can
 * be injected.
 */
package app.tutorial2;

import com.dordatix.dordatix.weathermap.tutorial.WeathermapTutorialActivity;

public interface WeathermapTutorialInjector {
    void injectTutorialActivity(WeathermapTutorialActivity activity);
}
