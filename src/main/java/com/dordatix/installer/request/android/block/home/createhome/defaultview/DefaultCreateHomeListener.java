/*
 * Implements the create-home view's listener by holding the CreateHomeFragment it was built with
 * as its presenter.
 */
package com.dordatix.installer.request.android.block.home.createhome.defaultview;

public final class DefaultCreateHomeListener implements DefaultCreateHomeView.Listener
{

    public final CreateHomeFragment presenter;

    public DefaultCreateHomeListener(CreateHomeFragment presenter)
    {
        this.presenter = presenter;
    }
}
