/*
 * Abstract factory for the Bluetooth install screens. Subclasses supply one fragment per step
 * named by the base types: main, WiFiList, WifiListPwd, StaticIp and StationName. Each is typed to
 * its base fragment class, so callers never see the concrete classes.
 */
package com.dordatix.dordatix.nslibrary.depricated.factory;

import com.dordatix.dordatix.nslibrary.generic.install.fragments.BTInstallFragmentBase;
import com.dordatix.dordatix.nslibrary.generic.install.fragments.BTInstallFragmentStaticIpBase;
import com.dordatix.dordatix.nslibrary.generic.install.fragments.BTInstallFragmentStationNameBase;
import com.dordatix.dordatix.nslibrary.generic.install.fragments.BTInstallFragmentWiFiListBase;
import com.dordatix.dordatix.nslibrary.generic.install.fragments.BTInstallFragmentWifiListPwdBase;

public abstract class FragmentFactoryInstallerBase extends FragmentFactoryBase
{

    /**
     * Every create method takes no arguments, so any configuration a fragment needs must come from
     * the subclass's own state.
     */
    public abstract BTInstallFragmentBase createMainFragment();

    public abstract BTInstallFragmentWiFiListBase createWifiListFragment();
    public abstract BTInstallFragmentWifiListPwdBase createWifiListPwdFragment();

    public abstract BTInstallFragmentStaticIpBase createStaticIpFragment();

    public abstract BTInstallFragmentStationNameBase createStationNameFragment();
    
}
