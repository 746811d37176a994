package helpcenter

/**
 * Paths of help-center articles, appended to the help-center base URL.
 */
object HelpCenterArticle {
    /**
     * The article for a station that stopped sending data. The first commit does not hold its value; the
     * callers append it to the help-center URL as the other article paths ("/articles/<id>"), so it keeps
     * that form.
     */
    const val HELP_CENTER_UNREACHABLE_ARTICLE = "/articles/station-unreachable"
}
