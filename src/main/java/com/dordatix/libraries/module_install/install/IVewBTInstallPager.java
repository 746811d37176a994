package com.dordatix.libraries.module_install.install;

import com.dordatix.libraries.module_install.install.pager.BTInstallPagerTimerCtrl;

/**
 * Gives access to pager readiness and the pager's timer controller.
 */
public interface IVewBTInstallPager {

    boolean isPagerReady();

    BTInstallPagerTimerCtrl getTimerCtrl();

}
