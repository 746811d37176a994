package com.dordatix.dordatix.nslibrary.depricated.views.entry;

import com.dordatix.dordatix.nslibrary.EntryPointActivityBase;
import com.dordatix.dordatix.nslibrary.depricated.views.entry.views.ViewMainMenuBase;

/**
 * Builds the app's own views of the entry screen.
 */
public abstract class EntryPointViewFactoryBase
{
    public abstract ViewMainMenuBase createMainMenu(EntryPointActivityBase activity);
}
