package ui.haptics

/**
 * Gives one short haptic tick.
 */
interface HapticPerformer {
    fun performHaptic()
}
