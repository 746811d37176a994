/*
 * Base for tutorial pages, holding an index, a title and instruction text, and building each
 * page's image view.
 */
package app.tutorial

import android.content.Context
import com.dordatix.dordatix.tutorial.TutorialImageView

abstract class Tutorial(
        val index: Int,
        val title: String,
        val tutorialInstruction: String) {

    abstract fun createImageView(context: Context): TutorialImageView
}
