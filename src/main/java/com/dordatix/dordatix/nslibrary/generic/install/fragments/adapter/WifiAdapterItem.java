package com.dordatix.dordatix.nslibrary.generic.install.fragments.adapter;

/**
 * A row of the legacy installer's Wi-Fi list: a network the station saw (WifiAdapterItemValue) or
 * the extra row that lets the user type a network in (WifiAdapterItemMore).
 */
public interface WifiAdapterItem {
    /** The text the row shows. */
    String getLabel();
}
