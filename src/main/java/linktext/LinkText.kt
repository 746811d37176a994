package linktext

import app.installer.ui.MeasureDetailsView

/**
 * Holder of the link listener of the measure sheets' texts.
 */
object LinkText {

    /**
     * A sheet's navigation listener under the names its link text uses: a click on a navigation icon
     * (its drawable id) and a click on the more-info link (its URL).
     */
    interface OnLinkClickListener : MeasureDetailsView.NavigationListener {
        fun onClick(reason: Int)

        fun onLinkClick(url: String)

        override fun onIconClicked(iconResId: Int) = onClick(iconResId)

        override fun onInfoClicked(moreInfoUrl: String) = onLinkClick(moreInfoUrl)
    }
}
