package app.marketingpayment.offer;


/**
 * Entry of the offer screen into the activity component; the component implements it.
 */
public interface OfferActivityInjector {
}
