package app.marketingpayment.receipt;


/**
 * Entry of the receipt screen into the activity component; the component implements it.
 */
public interface ReceiptActivityInjector {
}
