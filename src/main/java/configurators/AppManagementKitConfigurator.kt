package configurators

/** A kit's set-up step run when the home settings list unplaced modules. */
interface AppManagementKitConfigurator {
    fun configure()

    /** Whether the kit lets the user reorder the home's rooms (the home settings menu then offers it). */
    fun isEnabled(): Boolean
}
