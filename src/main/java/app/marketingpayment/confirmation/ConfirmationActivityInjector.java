package app.marketingpayment.confirmation;


/**
 * Entry of the order confirmation screen into the activity component; the component implements it.
 */
public interface ConfirmationActivityInjector {
}
