package app.bonjour

import app.config3.ArrayOption
import app.config3.BooleanConfigValue
import app.config3.OptionValue

/**
 * The mDNS runtime options that app.di.DiscoveryModule reads to build the BonjourManager: the
 * current generation of com.dordatix.mdns.BonjourConfigContainer, with its keys, titles, choices
 * and defaults.
 */
object BonjourSettings {
    /**
     * The DNSSD backend. DiscoveryModule switches on the ordinal: 0 Android's DNSSD, 1 the embedded
     * daemon, anything else JmDNS, so the order of the constants matters.
     */
    enum class Mode(private val label: String) : OptionValue {
        DNSSD_ANDROID("Dnssd-Android"),
        DNSSD_EMBEDDED_DAEMON("Dnssd-EmbeddedDaemon"),
        JMDNS("Jmdns");

        override fun getDescription(): String = label
    }

    // Defaults to the embedded daemon.
    internal val MODE = ArrayOption("com.dordatix.mdns.bonjour_impl", "mDNS", "Choose Bonjour Impl",
        Mode.values(), Mode.DNSSD_EMBEDDED_DAEMON)

    // Read only when the JmDNS backend is chosen; off unless the settings turn it on.
    @JvmField
    val JMDNS_ENABLED = BooleanConfigValue("com.dordatix.mdns.jmdns.log", "mDNS", "Enable JmDNS logs", false, false)
}
