/*
 * Tutorial step that builds a TutorialImageView with its own fixed image resource, handing sort
 * order, title and message straight to Tutorial.
 */
package tutorial

import android.content.Context
import app.tutorial2.Tutorial
import com.dordatix.dordatix.weathermap.tutorial.TutorialImageView

class TutorialStepTwo(sortOrder: Int, title: String, message: String) :
    Tutorial(sortOrder, title, message) {
    override fun createView(context: Context): TutorialImageView {
        val tutorialImageView = TutorialImageView(context)
        tutorialImageView.setImageResource(2131231514)
        return tutorialImageView
    }
}
