package webviewkit;

/**
 * The settings web view screen as its presenter holds it: the presenter keeps the attached view and
 * casts it back to WebviewActivity to show the page, the loading state or an error, so no members
 * are declared here.
 */
public interface WebviewView {
}
