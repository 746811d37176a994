/*
 * Declares the view type DeviceEmbeddedResetDuration returns; it adds nothing to BlockView.
 */
package com.dordatix.installer.obveza.android.block.reset;

import com.dordatix.installer.base.ui.BlockView;

public interface DeviceEmbeddedResetDurationContract
{
	interface View extends BlockView
	{


	}
}
