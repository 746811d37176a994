package app.views.clicks

/**
 * The software install's request-error screen: its action button (StationViewClickListener kind 0)
 * hands the click to the controller, which retries the failed request. A null controller ignores it.
 */
class SoftwareRequestErrorFragment {

    var controller: Controller? = null

    interface Controller {
        fun onActionClicked()
    }
}
