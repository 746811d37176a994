package gh;

/**
 * Cart helper of the message details list (the presenter and the adapter each keep one); it keeps
 * no state of its own.
 */
public final class ProductFilter {

    public ProductFilter() {
    }
}
