package com.dordatix.installer.android.block.location;

/**
 * Answer of the enable-location screen: the user went back.
 */
public interface EnableLocationServiceListener {

    void onBack();
}
