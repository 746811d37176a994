/*
 * A Compose modifier node that forwards key events to two optional listeners, one for the preview
 * pass and one for the main pass. If no listener is set, the event is reported as not consumed.
 */
package input.key

import androidx.compose.ui.Modifier

class KeyEventNode(@Suppress("UNUSED_PARAMETER") flags: Int) : Modifier.Node(), KeyEventHandler {
    var keyEventListener: ((KeyEvent) -> Boolean)? = null
    var previewKeyEventListener: ((KeyEvent) -> Boolean)? = null

    // This constructor is not meant to be used and always fails.
    constructor() : this(0) {
        throw NullPointerException()
    }

    override fun onPreviewKeyEvent(event: KeyEvent): Boolean = previewKeyEventListener?.invoke(event) ?: false

    override fun onKeyEvent(event: KeyEvent): Boolean = keyEventListener?.invoke(event) ?: false
}
