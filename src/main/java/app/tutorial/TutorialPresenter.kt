/*
 * Connects the tutorial manager to one attached view at a time. On start it posts the incomplete
 * tutorials to the view, it records completions in preferences, and it detaches views by
 * cancelling their pending posts.
 */
package app.tutorial

import android.os.Handler
import com.dordatix.dordatix.tutorial.TutorialActivity

class TutorialPresenter(val tutorialManager: TutorialManager) : TutorialComponent {

    var attachedView: TutorialItemsConsumer? = null
    val handler = Handler()

    override fun onStart() {
        // Runs later on the handler, so the attached view is read when the message runs, and
        // setItems is skipped when no tutorials remain.
        handler.post {
            attachedView?.let { tutorialsView ->
                val items = ArrayList(tutorialManager.incompleteTutorials)

                if (items.isNotEmpty()) {
                    tutorialsView.setItems(items)
                }
            }
        }
    }

    override fun inject(tutorial: Tutorial) {
        val persistor = tutorialManager.tutorialPersistor

        // Only a tutorial still in the incomplete list is persisted, so repeated calls with the
        // same tutorial write only once.
        if (tutorialManager.incompleteTutorials.remove(tutorial)) {
            // Persist the tutorial as completed
            val key = String.format(persistor.locale, "key_0_%d", tutorial.index)
            persistor.preferences.edit().putBoolean(key, true).apply()
        }
    }

    override fun injectTutorialsView(view: TutorialItemsConsumer) {
        // Any view attached earlier is first detached through injectAdapter, which also cancels
        // its pending posts.
        this.attachedView?.also { injectAdapter(it) }
        this.attachedView = view
    }

    override fun injectAdapter(view: TutorialItemsConsumer) {
        if (attachedView === view) {
            handler.removeCallbacksAndMessages(null)
            this.attachedView = null
        }
    }

}
