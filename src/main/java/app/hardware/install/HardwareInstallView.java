/*
 * Declares the screen operations of the hardware install flow: toolbar setup, loading and error
 * display, showing ordinary and final steps with a lifecycle callback, permission results,
 * resuming, and completion with a flag for showing the manual.
 */
package app.hardware.install;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.dordatix.android.kit.weather.install.hardware.HardwareInstallActivity;
import com.dordatix.android.kit.weather.install.hardware.HardwareInstallActivity.LifecycleCallback;

public interface HardwareInstallView {
    void onInstallFinished(HardwareInstallActivity installActivity, boolean displayManual);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void resume();

    void setLoading(boolean isLoading);

    void setupToolbar(Activity activity, ViewGroup contentView, Toolbar toolbar);

    void showError(String errorMessage);

    void showFinalStep(LifecycleCallback lifecycleCallback);

    void showLoading();

    void showStep(LifecycleCallback lifecycleCallback);
}
