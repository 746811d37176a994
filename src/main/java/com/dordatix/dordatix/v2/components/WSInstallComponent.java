package com.dordatix.dordatix.v2.components;

import com.dordatix.dordatix.WSInstallActivity;
import com.dordatix.dordatix.main.install.logic.WSInstObvezaCtrl;
import com.dordatix.dordatix.main.install.modules_install.WSBTInstallFragmentModulesList;
import com.dordatix.dordatix.main.install.modules_install.logic.WSInstModuleCtrl;
import com.dordatix.dordatix.main.install.pager.WSViewBTInstallPager;

/**
 * Injection component for the install flow. Each overload fills the injectable members of one
 * class.
 */
public interface WSInstallComponent {
	void inject(WSInstObvezaCtrl object);

	void inject(WSInstallActivity object);

	void inject(WSInstModuleCtrl object);

	void inject(WSViewBTInstallPager object);

	void inject(WSBTInstallFragmentModulesList object);
}
