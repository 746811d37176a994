package app.marketingpayment.cart;


/**
 * Entry of the cart screen into the activity component; the component implements it.
 */
public interface CartActivityInjector {
}
