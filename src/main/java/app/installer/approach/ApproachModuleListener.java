package app.installer.approach;

/**
 * The approach-module step as its page sees it (ApproachModuleView.setListener): the page's
 * buttons cast it back to the step and go on.
 */
public interface ApproachModuleListener {
}
