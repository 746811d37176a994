/*
 * Provides the PC installer block of the hardware install flow. inflateView creates a
 * ShowPcInstallerView and gives it a FinishListener bound to this fragment. bindPresenter keeps
 * the presenter that isReady later asks to step back. The view field holds the last inflated view,
 * and the presenter field stays null until bindPresenter is called.
 */
package com.dordatix.android.kit.weather.install.hardware.pc_installer;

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
    public ShowPcInstallerView view;

    @Nullable
    public PcInstallerPresenter mHardwareInstallPresenter;

    @Override
    public final boolean isReady() {
        // With a presenter bound, isReady casts it to ActivationStep, calls goBack and reports
        // true. A presenter that does not implement ActivationStep makes the cast throw
        // ClassCastException.
        if (mHardwareInstallPresenter != null) {
            ((ActivationStep) mHardwareInstallPresenter).goBack();
            return true;
        }
        return false;
    }

    @Nullable
    @Override
    public final String getTitle() {
        Context context = getActivity();
        // With no activity there is no context to resolve the string, so the error is logged and
        // null is returned.
        if (context == null) {
            Logger.error("Activity is null.");
            return null;
        }

        return context.getString(R.string.KIT__INSTALLER_SETUP_TITLE);
    }

    @Override
    public final View inflateView(LayoutInflater inflater, ViewGroup viewGroup) {
        // Each call replaces the stored view with a new one built on the container's context.
        view = new ShowPcInstallerView(viewGroup.getContext(), null);
        view.setListener(new FinishListener(this));

        return view;
    }

    @Override
    public final void bindPresenter(PcInstallerPresenter presenter) {
        this.mHardwareInstallPresenter = presenter;
    }
}
