package app.tutorials

import android.content.Context
import app.tutorial.Tutorial
import com.dordatix.dordatix.R
import com.dordatix.dordatix.tutorial.TutorialImageView

/**
 * Page 3 of the app tutorial: its title and instruction come from the caller, its picture is
 * fixed.
 */
class ThirdTutorial(index: Int, title: String, tutorialInstruction: String) :
    Tutorial(index, title, tutorialInstruction) {
    /**
     * Returns a new view on each call, showing this page's picture.
     */
    override fun createImageView(context: Context): TutorialImageView {
        val tutorialImageView = TutorialImageView(context)
        tutorialImageView.setImageResource(R.drawable.img_tutorial_3)
        return tutorialImageView
    }
}
