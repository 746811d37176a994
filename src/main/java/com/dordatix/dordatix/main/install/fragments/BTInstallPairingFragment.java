/*
 * Declares no members, so all behaviour comes from BTInstallPairingFragmentBase.
 */
package com.dordatix.dordatix.main.install.fragments;

import com.dordatix.dordatix.nslibrary.generic.install.fragments.BTInstallPairingFragmentBase;

public class BTInstallPairingFragment extends BTInstallPairingFragmentBase {
}
