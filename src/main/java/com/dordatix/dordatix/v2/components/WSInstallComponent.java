/*
 * Declares one inject overload for each class that needs its dependencies filled in: the install
 * activity, install controllers, an install pager and several install fragments. A caller passes
 * its own instance to the matching overload, and the implementing component fills that instance's
 * dependencies.
 */
package com.dordatix.dordatix.v2.components;

import com.dordatix.dordatix.WSInstallActivity;
import com.dordatix.dordatix.main.install.logic.WSInstObvezaCtrl;
import com.dordatix.dordatix.main.install.modules_install.WSBTInstallFragmentModulesList;
import com.dordatix.dordatix.main.install.modules_install.logic.WSInstModuleCtrl;
import com.dordatix.dordatix.main.install.pager.WSViewBTInstallPager;
import com.dordatix.dordatix.v2.install.blocks.bt.fragments.BTFragment;
import com.dordatix.dordatix.v2.install.blocks.firmware.fragments.FirmwareFragment;
import com.dordatix.dordatix.v2.install.blocks.obveza.fragments.ObvezaGetDataFragment;
import com.dordatix.dordatix.v2.install.blocks.wifi.fragments.WifiFragment;

public interface WSInstallComponent {
	void inject(WSInstObvezaCtrl object);

	void inject(WSInstallActivity object);

	void inject(WSInstModuleCtrl object);

	void inject(WSViewBTInstallPager object);

	void inject(WSBTInstallFragmentModulesList object);

	void inject(BTFragment object);

	void inject(WifiFragment object);

	void inject(ObvezaGetDataFragment object);

	void inject(FirmwareFragment object);
}
