package com.dordatix.dordatix.nslibrary.generic.install.fragments;

/**
 * The pairing step of the legacy Bluetooth installer (FRAGMENT_SEARCH_PAIR): the install step
 * screen (icon, bottom text, spinner) whose progress bar follows the pairing with the station; the
 * installer pager moves that bar on as the pairing goes on.
 */
public abstract class BTInstallPairingFragmentBase extends BTInstallFragmentBase {
}
