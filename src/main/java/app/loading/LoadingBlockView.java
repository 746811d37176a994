/*
 * Block view for the loading screen: it inflates the loading layout, uses the installer setup
 * string as its title, and stores the n_2 that its presenter sets. isReady calls goBack on the
 * presenter held in that n_2 and returns true, or returns false when no listener has been set yet.
 */
package app.loading;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.blocks.BaseBlockView;

import com.google.firebase.crashlytics.internal.common.n_2;
import com.dordatix.dordatix.R;

public final class LoadingBlockView extends BaseBlockView implements LoadingView2 {
    public n_2 listener;

    @Override
    public final void setListener(n_2 lifecycleHolder) { this.listener = lifecycleHolder; }

    @Override
    public final boolean isReady() {
        n_2 lifecycleHolder = this.listener;
        if (lifecycleHolder != null) {
            ((LoadingBlockPresenter) lifecycleHolder.a).goBack();
            return true;
        }
        return false;
    }

    @Override
    public final String getTitle() { return getActivity().getString(R.string.KIT__INSTALLER_SETUP_TITLE); }

    @Override
    public final View inflateView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the caller is responsible for adding the returned view to
        // container.
        return inflater.inflate(R.layout.kw_block_show_loading, container, false);
    }
}
