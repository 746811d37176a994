/*
 * View contract for the software install screen: it shows steps, errors, content and a loading
 * state, sets up the toolbar, and receives permission results and resume events.
 */
package app.install.software;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.dordatix.android.kit.weather.install.software.SoftwareInstallActivity;

public interface SoftwareInstallView {
    void onPermissionsResult(int requestCode, String permissions[], int[] grantResults);
    void resume();
    void showError(SoftwareInstallActivity.Step step);
    void showStep(SoftwareInstallActivity.Step step);
    void showContent();
    void setLoading(boolean visible);
    void setupToolbar(Activity parent, ViewGroup viewGroup, Toolbar toolbar, String title);
}
