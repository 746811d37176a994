package theme;

/**
 * Width class of the window, as in the Material window size classes.
 */
public enum WindowSizeClass {
    Compact,
    Medium,
    Expanded
}
