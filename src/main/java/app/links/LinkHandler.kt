package app.links

/**
 * Opens the links of a text through its launcher (an IntentLauncher). ClickCallback is the
 * listener a LinkHolder is given: a click on a link starts a browser intent through parent.
 */
class LinkHandler(val launcher: Any) {

    class ClickCallback(val parent: LinkHandler)
}
