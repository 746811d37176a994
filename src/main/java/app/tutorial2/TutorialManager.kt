/*
 * Builds a fixed list of two tutorials from string resources, with indexes 0 and 1. At
 * construction it fills incompleteTutorials with those whose stored flag is not yet true. The
 * presenter later removes entries from incompleteTutorials as pages are completed.
 */
package app.tutorial2

import android.content.Context
import com.dordatix.dordatix.R
import app.provider.ComponentProvider
import tutorial.TutorialStepOne
import tutorial.TutorialStepTwo

class TutorialManager(
        context: Context,
        val tutorialPersistor: TutorialPersistor,
        val storageManager: ComponentProvider
) {

    val incompleteTutorials = ArrayList<Tutorial>()

    val tutorials: List<Tutorial>

    init {
        val s1title = context.getString(R.string.__WMAP_TUTO_TITLE_1)
        val s1desc = context.getString(R.string.__SLIDER_1_EXPLANATION)
        val s2title = context.getString(R.string.__WMAP_TUTO_TITLE_2)
        val s2desc = context.getString(R.string.__WMAP_TUTO_2)

        tutorials = listOf(
                TutorialStepOne(0, s1title, s1desc),
                TutorialStepTwo(1, s2title, s2desc)
        )

        for(tuto in tutorials){
            // A tutorial is complete once its flag has been stored
            val key = String.format(tutorialPersistor.locale, "key_0_%d", tuto.index)
            if(!tutorialPersistor.preferences.getBoolean(key, false)){
                incompleteTutorials.add(tuto)
            }
        }
    }

}
