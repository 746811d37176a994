package addproductlisteners;

import com.dordatix.dordatix.install.addproduct.AddProductActivity;

/**
 * Used by AddProductActivityContextListener to inject the product chooser.
 */
public interface AddProductActivityInjector {
    void injectDordatixAddProductActivity(AddProductActivity activity);
}
