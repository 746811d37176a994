package com.dordatix.dordatix.nslibrary.depricated.views.entry.views;

import com.dordatix.dordatix.nslibrary.EntryPointActivityBase;
import com.dordatix.dordatix.nslibrary.depricated.views.entry.EntrySingleView;

/**
 * Main menu of the entry screen. The app's subclass finds its views in the host activity.
 */
public abstract class ViewMainMenuBase extends EntrySingleView
{
    protected final EntryPointActivityBase hostActivity;

    public ViewMainMenuBase(EntryPointActivityBase activity)
    {
        this.hostActivity = activity;
        this.entryActivity = activity;
    }

    /**
     * True when the menu used the back press. The base menu uses none, so the activity goes back.
     */
    public boolean handleBackPressed()
    {
        return false;
    }
}
