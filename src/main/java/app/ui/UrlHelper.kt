package app.ui

import android.content.Context
import com.dordatix.base.kit.webview.WebViewConfig

/**
 * Settings shared by the web views that open a partner's account-linking pages.
 */
object UrlHelper {
    /** The partner's pages where the web view's JS bridge stays off (as the dashboard's other Alexa web view). */
    private const val PARTNER_HOST = "amazon.com"

    /**
     * Keeps the app's JS bridge away from the partner's pages; the page is left with no custom callback.
     */
    @JvmStatic
    fun configure(builder: WebViewConfig.Builder, context: Context) {
        if (!builder.jsBlackListedDomains.contains(PARTNER_HOST)) {
            builder.jsBlackListedDomains.add(PARTNER_HOST)
        }
    }
}
