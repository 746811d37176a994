package app.links

/**
 * Owner of a text with links (SpannableLink); linkListener is its LinkHandler.ClickCallback,
 * null while no screen listens (clicks are then dropped).
 */
interface LinkHolder {
    val linkListener: Any?
}
