/*
 * Turns pattern lock events into EntryListener calls. A completed pattern becomes onSuccess and a
 * changed pattern becomes onChange, while start and reset events are ignored.
 */
package com.dordatix.basekeystore.ui;

import androidx.annotation.NonNull;

import com.dordatix.basekeystore.ui.patternlockview.PatternListener;
import com.dordatix.basekeystore.ui.patternlockview.PatternSerializer;

import java.nio.charset.Charset;
import java.util.ArrayList;

public final class PatternEntryListener implements PatternListener {

    @Override
    public final void onPatternStart()
    {
    }

    /**
     * Fires onSuccess only if the entry view has a listener when the pattern finishes.
     */
    @Override
    public final void onPatternComplete(ArrayList pattern)
    {
        EntryView.EntryListener listener = this.entryView.listener;
        // The listener is read at the time of the event, so a listener set after construction
        // still receives it.
        if(listener != null)
        {
            PatternSerializer.toPatternString(this.entryView.patternLockView, pattern).getBytes(Charset.forName("UTF-8"));
            listener.onSuccess();
        }
    }

    @Override
    public final void onPatternReset()
    {
    }

    /**
     * Each change to the drawn pattern becomes one onChange call, which carries no pattern data.
     */
    @Override
    public final void onPatternChanged(ArrayList pattern)
    {
        EntryView.EntryListener listener = this.entryView.listener;
        // With no listener attached, the change is dropped.
        if(listener != null)
        {
            PatternSerializer.toPatternString(this.entryView.patternLockView, pattern).getBytes(Charset.forName("UTF-8"));
            listener.onChange();
        }
    }

    @NonNull
    public final PatternEntryView entryView;

    public PatternEntryListener(@NonNull PatternEntryView entryView)
    {
        this.entryView = entryView;
    }
}
