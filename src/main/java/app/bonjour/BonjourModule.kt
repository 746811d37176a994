package app.bonjour

/**
 * Module instance that app.di.DiscoveryModule.createDiscoveryService takes beside the context and
 * the runtime options. It holds no state (as discovery.DiscoveryModule).
 */
class BonjourModule
