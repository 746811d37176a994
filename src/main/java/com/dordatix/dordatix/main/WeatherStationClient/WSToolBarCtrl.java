/*
 * Hands an AppCompat Toolbar to ToolBarCtrlBase and adds no behaviour of its own.
 */
package com.dordatix.dordatix.main.WeatherStationClient;

import androidx.appcompat.widget.Toolbar;

import com.dordatix.libraries.base_gui.helpers.ToolBarCtrlBase;

public class WSToolBarCtrl extends ToolBarCtrlBase
{
	public WSToolBarCtrl(Toolbar toolbar)
	{
		super(toolbar);
	}
}
