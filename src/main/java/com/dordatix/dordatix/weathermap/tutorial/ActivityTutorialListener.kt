/*
 * Forwards tutorials view events to the activity: a chosen tutorial goes to its interactor, and
 * closing finishes it.
 */
package com.dordatix.dordatix.weathermap.tutorial

import app.tutorial2.Tutorial

class ActivityTutorialListener(val activity: WeathermapTutorialActivity) : TutorialsView.TutorialsListener {
    override fun onTutorialSelected(tutorial: Tutorial) {
        activity.interactor.setTutorialPageListener(tutorial)
    }

    override fun onClose() {
        activity.finish()
    }
}
