package obveza.transport

import com.dordatix.obveza.ObvezaState

/**
 * A device reached over a web socket: its link is ready only after the secure sequence, so
 * ObvezaCoordinator starts that sequence on the first PONG instead of reporting the link ready.
 */
abstract class DelayedWebSocket(id: String, name: String?) : ObvezaState(id, name)
