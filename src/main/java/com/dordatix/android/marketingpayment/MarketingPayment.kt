package com.dordatix.android.marketingpayment

/**
 * Registry of the checkout providers the app offers. The application registers them at start;
 * the message details screen lists them, in registration order, as payment buttons.
 */
object MarketingPayment {

    private val checkoutProviders = mutableListOf<CheckoutProvider>()

    /**
     * A provider registered twice is kept once.
     */
    @JvmStatic
    @Synchronized
    fun addCheckoutProvider(checkoutProvider: CheckoutProvider) {
        if (!checkoutProviders.contains(checkoutProvider)) {
            checkoutProviders.add(checkoutProvider)
        }
    }

    /**
     * A copy, so callers cannot change the registry.
     */
    @JvmStatic
    @Synchronized
    fun getCheckoutProviders(): List<CheckoutProvider> = ArrayList(checkoutProviders)
}
