/*
 * Provides the PC installer block of the add-product flow. inflateView builds a
 * ShowPcInstallerView and gives it a FinishListener tied to this fragment. bindPresenter stores
 * the presenter, and isReady uses it to step back. Until a presenter is bound, isReady does
 * nothing and reports false.
 */
package com.dordatix.android.kit.weather.install.addproduct.pc_installer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.dordatix.logger.Logger;
import com.dordatix.dordatix.R;

import activation.ActivationStep;
import app.blocks.BaseBlockView;
import app.installer.view.PcInstallerPresenter;
import app.installer.view.PcInstallerStepView;

public final class PcInstallerFragment extends BaseBlockView implements PcInstallerStepView {

    @Nullable
    public ShowPcInstallerView mView;

    @Nullable
    public PcInstallerPresenter mPresenter;

    @Override
    public final boolean isReady() {
        // With a presenter, isReady casts it to ActivationStep, calls goBack and reports true. A
        // presenter that is not an ActivationStep makes the cast throw ClassCastException.
        if (mPresenter != null) {
            ((ActivationStep) mPresenter).goBack();
            return true;
        }
        return false;
    }

    @Nullable
    @Override
    public final String getTitle() {
        Context context = getActivity();
        // With no activity there is no context for the string, so the error is logged and the
        // title is null.
        if (context == null) {
            Logger.error("Activity is null.");
            return null;
        }

        return context.getString(R.string.KIT__INSTALLER_SETUP_TITLE);
    }

    @Override
    public final View inflateView(LayoutInflater inflater, ViewGroup viewGroup) {
        mView = new ShowPcInstallerView(viewGroup.getContext(), null);
        mView.setListener(new FinishListener(this));

        return mView;
    }

    @Override
    public final void bindPresenter(PcInstallerPresenter presenter) {
        this.mPresenter = presenter;
    }
}
