package com.dordatix.dordatix.nslibrary;

import android.os.Bundle;

import com.dordatix.dordatix.R;
import com.dordatix.dordatix.nslibrary.depricated.views.entry.EntryPointViewFactoryBase;
import com.dordatix.dordatix.nslibrary.depricated.views.entry.views.ViewMainMenuBase;
import com.dordatix.libraries.base_gui.helpers.ToolBarCtrlBase;
import com.dordatix.libraries.base_gui.widgets.DordatixGenericActivity;

/**
 * Entry screen of the legacy generation: the app's main menu (log in, demo, weathermap) over the
 * entry layout. The menu comes from the app's entry view factory.
 */
public abstract class EntryPointActivityBase extends DordatixGenericActivity
{
    /**
     * The app's entry views. Loaded by name: the menu is built on the legacy Dagger-2 graph, which
     * this base does not compile against.
     */
    private static final String ENTRY_POINT_VIEW_FACTORY_CLASS = "com.dordatix.dordatix.main.Entry.EntryPointViewFactoryWS";

    /**
     * Built by the subclass on the first getToolBarCtrl call.
     */
    protected ToolBarCtrlBase entryToolBarCtrl;

    protected ViewMainMenuBase mainMenu;

    /**
     * The logger argument is the legacy log facade; the activity logs under its own tag.
     */
    public EntryPointActivityBase(Object logger)
    {
        super("EntryPointActivity");
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry_point);
        getToolBarCtrl();
        mainMenu = createViewFactory().createMainMenu(this);
    }

    /**
     * Throws IllegalStateException when the app has no entry views.
     */
    private static EntryPointViewFactoryBase createViewFactory()
    {
        try {
            return (EntryPointViewFactoryBase) Class.forName(ENTRY_POINT_VIEW_FACTORY_CLASS).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("entry point views unavailable", e);
        }
    }

    /**
     * The menu first closes what it opened (sheet, lifted panel); only then the screen goes back.
     */
    @Override
    public void onBackPressed()
    {
        if (mainMenu == null || !mainMenu.handleBackPressed()) {
            super.onBackPressed();
        }
    }
}
