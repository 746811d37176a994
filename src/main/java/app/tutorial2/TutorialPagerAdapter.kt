/*
 * Adapts a list of tutorials to a ViewPager, where each page object is a Pair of the tutorial and
 * the view created for it.
 */
package app.tutorial2

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class TutorialPagerAdapter(
        incompleteTutorials: MutableList<Tutorial>
) : PagerAdapter() {

    /**
     * The list is kept by reference, so removals made to the caller's list change getCount and the
     * position lookups.
     */
    val tutorials: List<Tutorial> = incompleteTutorials


    override fun destroyItem(container: ViewGroup, position: Int, obj: Any){
        val view = (obj as Pair<Tutorial, View>).second
        container.removeView(view)
    }

    override fun getCount(): Int = tutorials.size

    override fun getItemPosition(obj: Any): Int {
        val tuto = (obj as Pair<Tutorial, View>).first

        val idx = tutorials.indexOf(tuto)
        // A tutorial that is no longer in the list returns POSITION_NONE, which tells the pager to
        // remove that page.
        if(idx == -1) {
            return PagerAdapter.POSITION_NONE
        } else {
            return idx
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val tuto = tutorials[position]
        val view = tuto.createView(container.context)
        container.addView(view)

        return Pair(tuto, view)
    }

    override fun isViewFromObject(view: View, obj: Any) = view == (obj as Pair<Tutorial, View>).second

}
