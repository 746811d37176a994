package graphview

/** Listener the graph view holds for pages it may open in the browser; the graph opens none itself. */
interface OpenInBrowserListener
