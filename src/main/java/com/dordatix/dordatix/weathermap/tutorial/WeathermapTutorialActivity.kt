/*
 * Screen that hosts TutorialsView and fills it from its injected interactor. Loaded tutorials
 * arrive through TutorialsCallback and are passed to the view. The callback is handed to the
 * interactor on both pause and resume, and a reset follows on resume. Back moves the pager one
 * page earlier until the first page is reached.
 */
package com.dordatix.dordatix.weathermap.tutorial

import android.os.Bundle
import app.tutorial2.Tutorial
import app.tutorial2.TutorialListener
import app.tutorial2.TutorialsCallbacks
import com.dordatix.dordatix.R
import javax.inject.Inject

class WeathermapTutorialActivity : Hilt_WeathermapTutorialActivity() {
    private lateinit var tutorialsView: TutorialsView
    @Inject lateinit var interactor: TutorialsCallbacks

    inner class TutorialsCallback : TutorialListener {
        override fun onTutorialsLoaded(tutorials: ArrayList<Tutorial>) {
            tutorialsView.setTutorials(tutorials.toMutableList())
        }
    }
    /**
     * A single callback instance is kept, so every interactor call receives the same object.
     */
    private val tutorialsCallback = TutorialsCallback()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        setContentView(R.layout.activity_weathermap_tutorial)

        tutorialsView = findViewById(R.id.activity_tutorial_tutorials_view)
        tutorialsView.listener = ActivityTutorialListener(this)

        getDelegate().invalidateOptionsMenu()
    }

    override fun onPause() {
        super.onPause()
        interactor.setTutorialsListener(tutorialsCallback)
    }

    override fun onResume() {
        super.onResume()
        interactor.setTutorialsAdapter(tutorialsCallback)
        interactor.reset()
    }

    override fun onBackPressed() {
        // Example: on page 2, back shows page 1; only on page 0 does the default back handling
        // run.
        if (tutorialsView.currentPosition != DEFAULT_CODE) {
            tutorialsView.viewPager.setCurrentItem(tutorialsView.currentPosition - 1, true)
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
