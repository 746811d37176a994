package activation;

/**
 * The setting an activation step asks the user to switch on. The order matters: the permission
 * screen picks its instructions by ordinal (0 Bluetooth, 1 location).
 */
public enum ActivationType {
    Bluetooth,
    Location
}
