/*
 * Presents the reset-device-home block. It stores the ResetStepContract given to setResetStep,
 * creates the view in inflateView and keeps an optional image resource id. setResetImage may be
 * called before or after inflation, because inflateView reapplies the stored id.
 */
package com.dordatix.installer.android.block.reset.defaultview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordatix.logger.Logger;
import com.dordatix.dordatix.R;

import app.blocks.BaseBlockView;
import app.reset.ResetStepContract;
import app.reset.ResetView;
import drawable.DrawableLoader;

public final class ResetDeviceHomePresenter extends BaseBlockView implements ResetView {

    public ResetStepContract listener;

    public DefaultShouldResetDeviceHomeView view;

    /**
     * Boxed so that null can mean no image.
     */
    public Integer iconResId;

    @Override
    public void setResetStep(ResetStepContract reset) {
        listener = reset;
    }

    @Override
    public boolean isReady() {
        // This block never reports itself ready.
        return false;
    }

    @Override
    public String getTitle() {
        Context context = getActivity();
        if (context != null) {
            return context.getString(R.string.LIA__INSTALLER_SETUP_TITLE);
        } else {
            Logger.log("Activity is null.");
            return null;
        }
    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup viewGroup) {
        view = new DefaultShouldResetDeviceHomeView(viewGroup.getContext(), null);
        view.setListener(new ResetDeviceHomeListenerAdapter(this));
        Context context = getActivity();
        // The local copy is the view assigned just above, so it is non-null here.
        DefaultShouldResetDeviceHomeView view = this.view;
        // Without an activity the image is skipped, but the view is still returned.
        if (view != null && iconResId != null && context != null) {
            view.setViewModel(DrawableLoader.load(context, iconResId));
        }
        return view;
    }

    @Override
    public void setResetImage(Integer imageResId) {
        iconResId = imageResId;
        Context context = getActivity();
        DefaultShouldResetDeviceHomeView view = this.view;
        if (view != null && iconResId != null && context != null) {
            view.setViewModel(DrawableLoader.load(context, iconResId));
        } else if (view != null && iconResId == null) {
            view.setViewModel(null);
        }
    }
}
