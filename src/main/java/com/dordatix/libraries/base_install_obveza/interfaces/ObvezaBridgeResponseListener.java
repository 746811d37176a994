/*
 * Marker subtype of ObvezaBridgeResponseListenerBase with no members; ObvezaBridgeMessageExecutor
 * keeps a listener of this type after each response.
 */
package com.dordatix.libraries.base_install_obveza.interfaces;

public interface ObvezaBridgeResponseListener extends ObvezaBridgeResponseListenerBase {
}
