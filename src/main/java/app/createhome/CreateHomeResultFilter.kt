package app.createhome

import app.action.ResultFilter
import createhome.CreateHomePresenter

/**
 * The error side of the create-home request (HomeClickRouter kind 1): an error that reaches the
 * request's tracker makes the screen show the failure and reset its button (on the main thread, as
 * the other screens' failure filters post it). Every result is taken as handled.
 */
class CreateHomeResultFilter(val presenter: CreateHomePresenter) : ResultFilter {
    override fun accept(model: Any?, error: Error?, wasAlreadyAccepted: Boolean): Boolean {
        presenter.handler.post { presenter.onCreationError() }
        return true
    }
}
