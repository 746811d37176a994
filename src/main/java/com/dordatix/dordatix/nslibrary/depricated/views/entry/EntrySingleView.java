/*
 * Base for the entry screen's single views, adding a reference to the entry activity that stays
 * null until a subclass sets it.
 */
package com.dordatix.dordatix.nslibrary.depricated.views.entry;

import com.dordatix.libraries.base_gui.interfaces.GenericSingleView;
import com.dordatix.dordatix.nslibrary.EntryPointActivityBase;

public abstract class EntrySingleView extends GenericSingleView
{
    // ------------------------------------------
    //                 Declarations
    // ------------------------------------------
    protected EntryPointActivityBase entryActivity = null;
}
