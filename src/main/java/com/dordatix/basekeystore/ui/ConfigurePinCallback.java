/*
 * Receives the events raised by whichever digits or pattern entry ConfigurePinView installs,
 * keeping a reference to that owning view, which is passed in when the view is built.
 */
package com.dordatix.basekeystore.ui;

import androidx.annotation.NonNull;

public final class ConfigurePinCallback implements EntryView.EntryListener
{
    @Override
    public final void onSuccess()
    {
        int mode = ConfigurePinView.INITIAL_MODE;
        this.view.getClass();
    }

    @Override
    public final void onChange()
    {
    }

    @NonNull
    public final ConfigurePinView view;

    /**
     * Built once inside the ConfigurePinView constructor, which passes itself.
     */
    public ConfigurePinCallback(ConfigurePinView view)
    {
        this.view = view;
    }
}
