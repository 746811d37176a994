/*
 * Contract for wiring up a tutorials component: its loaded-tutorials listener, its adapter
 * callback, a page listener for a tutorial, and a reset.
 */
package app.tutorial2;

import com.dordatix.dordatix.weathermap.tutorial.WeathermapTutorialActivity;

public interface TutorialsCallbacks {

    void setTutorialsListener(TutorialListener listener);

    void setTutorialsAdapter(WeathermapTutorialActivity.TutorialsCallback callback);

    void setTutorialPageListener(Tutorial tutorial);

    void reset();
}
