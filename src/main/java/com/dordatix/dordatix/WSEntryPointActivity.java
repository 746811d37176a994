/*
 * Entry screen activity that passes the shared Log instance to its base, shows the logo image
 * after the base onCreate has run, and supplies a toolbar controller built on demand from the
 * entry-point toolbar view.
 */
package com.dordatix.dordatix;

import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.widget.ImageView;

import com.dordatix.libraries.base_gui.helpers.ToolBarCtrlBase;
import com.dordatix.library.utils.log.Log;
import com.dordatix.dordatix.main.WeatherStationClient.WSToolBarCtrl;
import com.dordatix.dordatix.nslibrary.EntryPointActivityBase;

public class WSEntryPointActivity extends EntryPointActivityBase
{
    public WSEntryPointActivity()
    {
        super(Log.getInstance());
    }

    @Override
    public final ToolBarCtrlBase getToolBarCtrl()
    {
        // Built on the first call and kept in the inherited field, so every later caller gets the
        // same controller.
        if (entryToolBarCtrl == null) {
            entryToolBarCtrl = new WSToolBarCtrl((Toolbar) findViewById(R.id.entrypoint_toolbar_instance));
        }
        return entryToolBarCtrl;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ((ImageView) findViewById(R.id.picture)).setImageResource(R.drawable.logo);
    }
}
