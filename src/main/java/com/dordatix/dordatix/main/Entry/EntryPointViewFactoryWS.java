/*
 * Supplies the entry screen's main menu: each call to createMainMenu builds a new WSViewMainMenu
 * bound to the given activity.
 */
package com.dordatix.dordatix.main.Entry;

import com.dordatix.dordatix.main.Entry.views.WSViewMainMenu;
import com.dordatix.dordatix.nslibrary.EntryPointActivityBase;
import com.dordatix.dordatix.nslibrary.depricated.views.entry.EntryPointViewFactoryBase;
import com.dordatix.dordatix.nslibrary.depricated.views.entry.views.ViewMainMenuBase;

public class EntryPointViewFactoryWS extends EntryPointViewFactoryBase {
    @Override
    public final ViewMainMenuBase createMainMenu(EntryPointActivityBase activity) {
        return new WSViewMainMenu(activity);
    }
}
