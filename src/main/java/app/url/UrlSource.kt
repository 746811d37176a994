package app.url

/**
 * Gives the URL of the app's server for the environment chosen in the runtime settings
 * (app.ui.UrlProvider re-reads it on every access).
 */
interface UrlSource {
    val url: String
}
