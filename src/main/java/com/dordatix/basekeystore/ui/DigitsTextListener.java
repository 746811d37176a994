/*
 * Relays text changes from the PIN lock view to the EntryListener that is set on its
 * DigitsEntryView at the time of the change.
 */
package com.dordatix.basekeystore.ui;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;

import pinlock.PinLockListener;

public final class DigitsTextListener implements PinLockListener {

    @Override
    public final void onTextChanged(String text)
    {
        EntryView.EntryListener listener = this.entryView.listener;
        // Changes made before any listener is attached are dropped, and onChange carries no text
        // to the listener.
        if(listener != null)
        {
            text.getBytes(Charset.forName("UTF-8"));
            listener.onChange();
        }
    }

    @NonNull
    public final DigitsEntryView entryView;

    public DigitsTextListener(@NonNull DigitsEntryView entryView)
    {
        this.entryView = entryView;
    }
}
