/*
 * Builds a fixed list of three tutorials from string resources. At construction it keeps only the
 * tutorials that the stored preferences do not mark as completed.
 */
package app.tutorial

import android.content.Context
import app.provider.ComponentProvider
import app.tutorials.FirstTutorial
import app.tutorials.SecondTutorial
import app.tutorials.ThirdTutorial
import app.weather.WeatherStationEventAdapter
import com.dordatix.dordatix.R

class TutorialManager(context: Context,
                      val tutorialPersistor: TutorialPersistor,
                      val weatherStationsNotifier: WeatherStationEventAdapter,
                      val storageManager: ComponentProvider) {

    /**
     * Kept in the same order as tutorials; TutorialPresenter.inject removes entries from it as
     * they are completed.
     */
    val incompleteTutorials = ArrayList<Tutorial>()
    val tutorials = listOf(
            FirstTutorial(0,
                    context.getString(R.string.__TUTO_TITLE_3),
                    context.getString(R.string.__TUTO_3)),
            SecondTutorial(1,
                    context.getString(R.string.__TUTO_TITLE_4),
                    context.getString(R.string.__TUTO_4)),
            ThirdTutorial(2,
                    context.getString(R.string.__TUTO_TITLE_5),
                    context.getString(R.string.__TUTO_5))
    )

    init {
        // Only tutorials not yet marked as completed are kept
        tutorials.forEach {
            // The root locale keeps the digits in the key fixed. Index 2 gives "key_0_2", the same
            // key that TutorialPresenter.inject writes.
            val key = String.format(tutorialPersistor.locale, "key_0_%d", it.index)

            // A missing key defaults to false, so a tutorial counts as incomplete until its key is
            // stored as true.
            if (!tutorialPersistor.preferences.getBoolean(key, false)) {
                incompleteTutorials.add(it)
            }
        }
    }

}
