package addproductlisteners;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dordatix.dordatix.install.addproduct.AddProductActivity;
import com.dordatix.dordatix.install.addproduct.Hilt_AddProductActivity;

/**
 * Runs member injection for the product chooser once its context becomes available, at most once
 * per instance.
 */
public final class AddProductActivityContextListener implements OnContextAvailableListener {
    public final Hilt_AddProductActivity activity;

    public AddProductActivityContextListener(Hilt_AddProductActivity hiltAddProductActivity) {
        this.activity = hiltAddProductActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_AddProductActivity hiltAddProductActivity = this.activity;
        // The flag is set before injecting, so a repeated callback skips the injection.
        if (!hiltAddProductActivity.injected) {
            hiltAddProductActivity.injected = true;
            ((AddProductActivityInjector) hiltAddProductActivity.generatedComponent()).injectDordatixAddProductActivity((AddProductActivity) hiltAddProductActivity);
        }
    }
}
