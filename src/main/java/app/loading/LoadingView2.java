/*
 * View contract for the loading block that lets the presenter hand over its n_2 listener.
 */
package app.loading;

import app.kit.ui.ViewCallbacks;
import com.google.firebase.crashlytics.internal.common.n_2;

public interface LoadingView2 extends ViewCallbacks {
    void setListener(n_2 lifecycleHolder);
}
