/*
 * Screen contract for the add-product flow: hosts steps in a container under a toolbar, shows or
 * hides them, shows loading, and receives permission results and resume calls.
 */
package app.addproduct;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.dordatix.android.kit.weather.install.addproduct.AddProductActivity;

public interface AddProductView {
    void showLoading();
    void setBackEnabled(boolean enabled);
    void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults);
    void setupContainer(Activity activity, ViewGroup container, Toolbar toolbar);
    void showStep(AddProductActivity.HostView step);
    void hideStep(AddProductActivity.HostView step);
    void hideAll();
    void resume();
}
