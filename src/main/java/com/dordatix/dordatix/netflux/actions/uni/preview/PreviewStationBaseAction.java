/*
 * Empty base type shared by every preview action, carrying no data itself.
 */
package com.dordatix.dordatix.netflux.actions.uni.preview;

public class PreviewStationBaseAction {
}
