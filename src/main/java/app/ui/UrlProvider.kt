/*
 * Builds the service URLs for the running environment, choosing string resources by the value that
 * runtimeConfig returns for AppEnvironment.KEY. accountUrl and baseUri are computed once, when the
 * object is constructed, so a later change of environment leaves them as they were. url, by
 * contrast, reads the config again on each access. accountUrl also carries an alexa_app flag from
 * isAlexaAppInstalled, checked at construction time.
 */
package app.ui

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import app.config3.RuntimeConfigVisitor
import app.url.UrlSource
import com.dordatix.dordatix.R

data class UrlProvider(val runtimeConfig: RuntimeConfigVisitor, val context: Context) : UrlSource {
    /**
     * The alexa_app expression turns the Boolean result into the text true or false.
     */
    val accountUrl = Uri.parse(getAccountBaseUrl()).buildUpon()
            .appendQueryParameter("is_native", "true")
            .appendQueryParameter("client_id", "com.dordatix.weather")
            .appendQueryParameter("alexa_app", "${isAlexaAppInstalled(context).takeIf { it }?.let {"true"} ?: "false"}")
            .build()
            .toString()
    val baseUri: Uri = Uri.parse(getBaseUrl())
    override val url: String get() = getSettingsUrl()

    private fun getBaseUrl(): String {
        return context.getString(
            when (runtimeConfig.readValue(AppEnvironment.KEY)) {
                AppEnvironment.PROD -> R.string.base_url_prod
                AppEnvironment.BETA -> R.string.base_url_beta
                AppEnvironment.INTE -> R.string.base_url_inte
            }
        )
    }

    private fun getSettingsUrl(): String {
        return context.getString(
            when (runtimeConfig.readValue(AppEnvironment.KEY)) {
                AppEnvironment.PROD -> R.string.kw_base_url_settings_prod
                AppEnvironment.BETA -> R.string.kw_base_url_settings_beta
                AppEnvironment.INTE -> R.string.kw_base_url_settings_inte
            }
        )
    }

    private fun getAccountBaseUrl(): String {
        return context.getString(
                when (runtimeConfig.readValue(AppEnvironment.KEY)) {
                    AppEnvironment.PROD -> R.string.base_url_account_prod
                    AppEnvironment.BETA -> R.string.base_url_account_beta
                    AppEnvironment.INTE -> R.string.base_url_account_inte
                }
        )
    }

    companion object {
        /**
         * On API 28 and up, the package counts as installed only if its longVersionCode is
         * strictly above MINIMAL_ALEXA_VERSION_CODE. Below that level any installed version
         * counts, and a missing package gives false.
         */
        @Suppress("DEPRECATION")
        fun isAlexaAppInstalled(context: Context) = try {
            val pInfo = context.packageManager.getPackageInfo(AMAZON_ALEXA_PACKAGE_NAME, 0)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                pInfo.longVersionCode > MINIMAL_ALEXA_VERSION_CODE
            else
                true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

        private const val AMAZON_ALEXA_PACKAGE_NAME = "com.amazon.dee.app"
        private const val MINIMAL_ALEXA_VERSION_CODE = 866607211
    }
}
