package app.marketingpayment;


/**
 * Entry of the payment screen into the activity component; the component implements it.
 */
public interface PaymentActivityInjector {
}
