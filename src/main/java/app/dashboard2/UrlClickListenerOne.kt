/*
 * Sends a clicked link's URL to the presenter's help page. A plain click, with its reason code, is
 * ignored.
 */
package app.dashboard2

import linktext.LinkText

class UrlClickListenerOne(@JvmField val dashboard: DashboardPresenter): LinkText.OnLinkClickListener {

    override fun onClick(reason: Int) {

    }

    override fun onLinkClick(url: String) {
        dashboard.openHelpPage(url)
    }
}
