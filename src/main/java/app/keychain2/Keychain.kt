/*
 * Holds a keychain's version and its mutable list of key frames.
 */
package app.keychain2

import keychain.FrameWrapper

data class Keychain(
    var version: Int,
    val keys: MutableList<FrameWrapper>
) {
}
