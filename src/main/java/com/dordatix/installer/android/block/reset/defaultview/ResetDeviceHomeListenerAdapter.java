/*
 * Holds a reset presenter as the reset view's listener and adds no behaviour of its own.
 */
package com.dordatix.installer.android.block.reset.defaultview;

public final class ResetDeviceHomeListenerAdapter implements DefaultShouldResetDeviceHomeView.ShouldResetDeviceHomeListener {

    public final ResetDeviceHomePresenter presenter;

    public ResetDeviceHomeListenerAdapter(ResetDeviceHomePresenter presenter) {
        this.presenter = presenter;
    }

}
