/*
 * Marker subtype with no members; ObvezaBridgeMessageExecutor clears a listener of this type and
 * stops its request queue after the first response it accepts.
 */
package com.dordatix.libraries.base_install_obveza.interfaces;

public interface SingleObvezaBridgeResponseListener extends ObvezaBridgeResponseListenerBase {
}
