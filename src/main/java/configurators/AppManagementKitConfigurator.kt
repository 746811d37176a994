package configurators

/** A kit's set-up step run when the home settings list unplaced modules. */
interface AppManagementKitConfigurator {
    fun configure()
}
