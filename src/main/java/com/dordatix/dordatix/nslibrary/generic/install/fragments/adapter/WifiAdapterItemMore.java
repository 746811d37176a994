package com.dordatix.dordatix.nslibrary.generic.install.fragments.adapter;

/** The last row of the list: a network the station did not list, typed in by the user. */
public class WifiAdapterItemMore implements WifiAdapterItem {
    public final String label;

    public WifiAdapterItemMore(String label) {
        this.label = label;
    }

    @Override
    public String getLabel() {
        return label;
    }
}
