/*
 * Block view for the module association screen: it inflates its layout, shows the installer setup
 * title, and keeps the presenter callback it receives through the host interface.
 */
package associate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.blocks.BaseBlockView;
import app.presenter.PresenterCallback;

import com.dordatix.dordatix.R;

public final class AssociateModulesFragment extends BaseBlockView implements AssociateModulesHost
{
    public PresenterCallback callback;

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container)
    {
        return inflater.inflate(R.layout.kw_block_associate_modules, container, false);
    }

    @Override
    public void setCallback(PresenterCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public boolean isReady()
    {
        // Ready only once a callback is set, and in that case the presenter behind callback.target
        // is first sent back through goBack.
        if (callback != null)
        {
            ((AssociateModulesPresenter) callback.target).goBack();
            return true;
        }
        return false;
    }

    @Override
    public String getTitle()
    {
        return getActivity().getString(R.string.KIT__INSTALLER_SETUP_TITLE);
    }
}
