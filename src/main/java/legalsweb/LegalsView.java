package legalsweb;

/**
 * The legal pages screen as its presenter holds it: the presenter keeps the attached view and
 * casts it back to the activity to reach the web view, so no members are declared here.
 */
public interface LegalsView {
}
