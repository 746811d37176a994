/*
 * Builds the screens of the station install flow. Each create method returns a new fragment of a
 * subtype of its declared base type, so every call yields a fresh object rather than a cached one.
 * The main, Wi-Fi list and Wi-Fi password screens use the generic install fragments. The static IP
 * and station name screens use the WS-prefixed subclasses.
 */
package com.dordatix.dordatix.factory;

import com.dordatix.dordatix.main.install.fragments.BTInstallFragment;
import com.dordatix.dordatix.main.install.fragments.BTInstallFragmentWiFiList;
import com.dordatix.dordatix.main.install.fragments.BTInstallFragmentWifiListPwd;
import com.dordatix.dordatix.main.install.fragments.WSBTInstallFragmentStaticIp;
import com.dordatix.dordatix.main.install.fragments.WSBTInstallFragmentStationName;
import com.dordatix.dordatix.nslibrary.depricated.factory.FragmentFactoryInstallerBase;
import com.dordatix.dordatix.nslibrary.generic.install.fragments.BTInstallFragmentBase;
import com.dordatix.dordatix.nslibrary.generic.install.fragments.BTInstallFragmentStaticIpBase;
import com.dordatix.dordatix.nslibrary.generic.install.fragments.BTInstallFragmentStationNameBase;
import com.dordatix.dordatix.nslibrary.generic.install.fragments.BTInstallFragmentWiFiListBase;
import com.dordatix.dordatix.nslibrary.generic.install.fragments.BTInstallFragmentWifiListPwdBase;

/**
 * All overrides are final, so a subclass cannot replace a single screen; a different screen set
 * needs a different factory.
 */
public class WSFragmentFactoryInstallerStation extends FragmentFactoryInstallerBase {
    @Override
    public final BTInstallFragmentBase createMainFragment() {
        return new BTInstallFragment();
    }

    @Override
    public final BTInstallFragmentStaticIpBase createStaticIpFragment() {
        // The static IP and station name screens come from the WS-specific fragment package,
        // unlike the other three.
        return new WSBTInstallFragmentStaticIp();
    }

    @Override
    public final BTInstallFragmentStationNameBase createStationNameFragment() {
        return new WSBTInstallFragmentStationName();
    }

    @Override
    public final BTInstallFragmentWifiListPwdBase createWifiListPwdFragment() {
        return new BTInstallFragmentWifiListPwd();
    }

    @Override
    public final BTInstallFragmentWiFiListBase createWifiListFragment() {
        return new BTInstallFragmentWiFiList();
    }
}
