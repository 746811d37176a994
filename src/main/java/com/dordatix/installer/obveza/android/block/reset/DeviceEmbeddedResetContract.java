/*
 * Declares the view type DeviceEmbeddedReset returns; it adds nothing to BlockView.
 */
package com.dordatix.installer.obveza.android.block.reset;

import com.dordatix.installer.base.ui.BlockView;

public interface DeviceEmbeddedResetContract
{
	interface View extends BlockView
	{


	}
}
