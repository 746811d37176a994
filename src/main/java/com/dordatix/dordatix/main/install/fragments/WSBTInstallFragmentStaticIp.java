/*
 * Declares no members, so all behaviour comes from BTInstallFragmentStaticIpBase.
 */
package com.dordatix.dordatix.main.install.fragments;

import com.dordatix.dordatix.nslibrary.generic.install.fragments.BTInstallFragmentStaticIpBase;

public class WSBTInstallFragmentStaticIp extends BTInstallFragmentStaticIpBase {
}
