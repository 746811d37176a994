package app.progress

/**
 * Colour scheme of a gauge's scale: following the theme, or dark text on a light scale.
 */
enum class ScaleMode {
    AUTO,
    DARK_MODE,
    /** Light text on a dark scale (the circular gauge's other style). */
    Light,
    /** No style of its own: the gauge keeps its colours. */
    None
}
