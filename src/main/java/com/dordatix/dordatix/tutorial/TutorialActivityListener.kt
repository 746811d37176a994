/*
 * Forwards TutorialsView callbacks to the activity: actions go to its interactor's inject, and
 * close finishes it.
 */
package com.dordatix.dordatix.tutorial

import app.tutorial.Tutorial

class TutorialActivityListener(private val activity: TutorialActivity) :
    TutorialsView.TutorialsViewListener {

    override fun onTutorialAction(tutorial: Tutorial) {
        activity.interactor.inject(tutorial)
    }

    override fun onClose() {
        activity.finish()
    }
}
