package weatherlisteners

import app.listeners.KeyValueListener
import app.weather.HomeChangeListener

/**
 * A listener of one home of the weather homes notifier (added with its home id as key): the notifier
 * hands it that home's changes and removal (HomeChangeListener), then refreshes it: each refresh is an
 * update.
 */
interface HomeCallback : HomeChangeListener, KeyValueListener {
    fun onUpdated()

    override fun refresh() = onUpdated()
}
