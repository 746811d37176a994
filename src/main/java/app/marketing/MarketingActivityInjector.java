package app.marketing;


/**
 * Entry of the marketing screens into the activity component; the component implements it.
 */
public interface MarketingActivityInjector {
}
