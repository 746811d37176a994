/*
 * Declares no members, so all behaviour comes from BTInstallFragmentBase.
 */
package com.dordatix.dordatix.main.install.fragments;

import com.dordatix.dordatix.nslibrary.generic.install.fragments.BTInstallFragmentBase;

public class BTInstallFragment extends BTInstallFragmentBase {
}
