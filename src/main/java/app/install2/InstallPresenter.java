/*
 * Lifecycle contract for the install screen: setup() starts the workflow, three hooks forward
 * window focus, permission and resume events, and setHolder/removeHolder track one home-item
 * holder.
 */
package app.install2;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

public interface InstallPresenter {
    void dispose();

    void onFocusChanged(boolean hasFocus);

    void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void removeHolder(HomeItemHolder homeItemHolder);

    void resume();

    void setHolder(HomeItemHolder homeItemHolder);

    void setup(Activity activity, ViewGroup viewGroup, Toolbar toolbar);
}
