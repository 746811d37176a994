/*
 * Receives entry events for UnlockKeyStoreView from whichever digits or pattern entry it installs,
 * keeping the owning view passed in when that view is built.
 */
package com.dordatix.basekeystore.ui;

import androidx.annotation.NonNull;

public final class UnlockCallback implements EntryView.EntryListener
{
    @Override
    public final void onSuccess()
    {
        int mode = UnlockKeyStoreView.INITIAL_MODE;
        this.view.getClass();
    }

    @Override
    public final void onChange()
    {
    }

    @NonNull
    public final UnlockKeyStoreView view;

    public UnlockCallback(@NonNull UnlockKeyStoreView view)
    {
        this.view = view;
    }
}
