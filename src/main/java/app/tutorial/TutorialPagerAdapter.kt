/*
 * Supplies tutorial pages to a ViewPager and keys each page with a Pair of its tutorial and the
 * view created for it.
 */
package app.tutorial

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class TutorialPagerAdapter(incompleteTutorials: MutableList<Tutorial>) : PagerAdapter() {

    /**
     * The list passed in is held as the same instance, not a copy, so changes to it alter the
     * pages.
     */
    val tutorials: List<Tutorial> = incompleteTutorials

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView((obj as Pair<*, *>).second as View)
    }

    override fun getCount() = tutorials.size

    override fun getItemPosition(obj: Any): Int {
        val index = tutorials.indexOf((obj as Pair<*, *>).first)
        // A tutorial that is no longer in the list returns POSITION_NONE, which lets the pager
        // drop that page.
        return if (index == -1) POSITION_NONE else index
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val tutorial = tutorials[position]
        val imageView = tutorial.createImageView(container.context)

        container.addView(imageView)
        return Pair(tutorial, imageView)
    }

    override fun isViewFromObject(view: View, obj: Any) = view === (obj as Pair<*, *>).second
}
