/*
 * Marker type that the write-settings view holds as its callback, implemented by
 * WriteSettingsBlock.
 */
package com.dordatix.installer.wac.block.writesettings;

public interface WriteSettingsCallback {

}
