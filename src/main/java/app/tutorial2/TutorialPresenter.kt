/*
 * Connects the tutorial manager to one attached listener view through a Handler. reset posts a
 * copy of the incomplete tutorials to the current view. setTutorialsAdapter attaches a view after
 * detaching any earlier one, and setTutorialPageListener marks a tutorial done both in memory and
 * in preferences.
 */
package app.tutorial2

import android.os.Handler
import com.dordatix.dordatix.weathermap.tutorial.WeathermapTutorialActivity

class TutorialPresenter(
        val tutorialManager: TutorialManager
) : TutorialsCallbacks {

    val handler = Handler()
    var view: TutorialListener? = null

    override fun reset() {
        // Delivery is posted, so it runs later on the handler's thread and reaches whichever view
        // is attached at that time. The list is copied so that later removals do not change it.
        handler.post { view?.onTutorialsLoaded(ArrayList(tutorialManager.incompleteTutorials)) }
    }

    override fun setTutorialsListener(view: TutorialListener) {
        // Only the view that is currently attached is detached, and any pending posts are dropped
        // with it.
        if (this.view === view) {
            handler.removeCallbacksAndMessages(null)
            this.view = null
        }
    }

    override fun setTutorialsAdapter(view: WeathermapTutorialActivity.TutorialsCallback) {
        this.view?.let{
            setTutorialsListener(it)
        }
        this.view = view

    }

    override fun setTutorialPageListener(tutorial: Tutorial){
        // A tutorial that is not in the incomplete list is ignored, so its flag is never written
        // twice.
        if(!tutorialManager.incompleteTutorials.remove(tutorial)){
            return
        }

        val persistor = tutorialManager.tutorialPersistor
        val editor = persistor.preferences.edit()
        val key = String.format(persistor.locale, "key_0_%d", tutorial.index)
        editor.putBoolean(key, true).apply()
    }
}
