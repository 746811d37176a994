/*
 * Contract the generated component fulfils to inject dependencies into an AddProductActivity.
 */
package app.addproduct;

import com.dordatix.android.kit.weather.install.addproduct.AddProductActivity;

public interface AddProductInjector {
    void injectInto(AddProductActivity activity);
}
