/*
 * Hosts a TutorialsView and connects it to the injected interactor. On resume, tutorialsListener
 * is registered with injectTutorialsView before onStart is called, and the list it receives in
 * setItems is copied into the view. On pause, the same consumer is passed to injectAdapter. Back
 * press pages backward and leaves the activity only from the first page.
 */
package com.dordatix.dordatix.tutorial

import android.os.Bundle
import com.dordatix.dordatix.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.tutorial.Tutorial
import app.tutorial.TutorialComponent
import app.tutorial.TutorialItemsConsumer

@AndroidEntryPoint
class TutorialActivity : Hilt_TutorialActivity() {

    @Inject
    lateinit var interactor: TutorialComponent

    private lateinit var activityTutorialTutorialsView: TutorialsView

    /**
     * Hands the list to the view's tutorials setter, which refills the view's own list and returns
     * it to the first page.
     */
    private val tutorialsListener = object : TutorialItemsConsumer {
        override fun setItems(tutorials: ArrayList<Tutorial>) {
            activityTutorialTutorialsView.tutorials = tutorials.toMutableList()
        }
    }

    /**
     * Handle back press
     * On back press, at the first page of the tutorial, just close the activity, otherwise goes to the previous tutorial
     */
    override fun onBackPressed() {
        if (activityTutorialTutorialsView.currentPosition == 0) {
            super.onBackPressed()
        } else {
            activityTutorialTutorialsView.tutorialsViewViewPager.setCurrentItem(activityTutorialTutorialsView.currentPosition - 1, true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tutorial)

        // The view must be assigned here, before onResume registers the consumer, or setItems
        // would touch an uninitialized lateinit.
        activityTutorialTutorialsView = findViewById(R.id.activity_tutorial_tutorials_view)
        activityTutorialTutorialsView.listener = TutorialActivityListener(this)

        delegate.invalidateOptionsMenu()
    }

    override fun onPause() {
        super.onPause()
        interactor.injectAdapter(tutorialsListener)
    }

    override fun onResume() {
        super.onResume()
        interactor.injectTutorialsView(tutorialsListener)
        interactor.onStart()
    }
}
