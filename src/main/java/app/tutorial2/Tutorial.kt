/*
 * Base type for one tutorial page: it holds the page's index, title and instruction text and
 * builds its view for a given context.
 */
package app.tutorial2

import android.content.Context
import com.dordatix.dordatix.weathermap.tutorial.TutorialImageView

abstract class Tutorial(
        val index: Int,
        val title: String,
        val tutorialInstruction: String
){

    abstract fun createView(context: Context): TutorialImageView
}
