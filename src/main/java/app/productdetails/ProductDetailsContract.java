package app.productdetails;

/**
 * The product details screen as its holder and content callbacks know it: the callbacks cast it
 * back to ProductDetailsActivity to show the loaded contents.
 */
public interface ProductDetailsContract {
}
