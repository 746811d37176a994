/*
 * Declares no members, so all behaviour comes from BTInstallFragmentStationNameBase.
 */
package com.dordatix.dordatix.main.install.fragments;

import com.dordatix.dordatix.nslibrary.generic.install.fragments.BTInstallFragmentStationNameBase;

public class WSBTInstallFragmentStationName extends BTInstallFragmentStationNameBase {
}
