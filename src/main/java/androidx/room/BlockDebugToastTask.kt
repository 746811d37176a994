package androidx.room

import android.widget.Toast
import app.blocks.BlockController
import kotlin.jvm.internal.Ref

/**
 * The app's own task under this package name (not a class of the AndroidX Room library). Kind 1
 * is BlockController's debug notice: shows which controller and block went on screen.
 */
class BlockDebugToastTask(private val kind: Int, private val target: Any, private val argument: Any) : Runnable {

    override fun run() {
        when (kind) {
            1 -> {
                val controller = target as BlockController
                @Suppress("UNCHECKED_CAST")
                val text = (argument as Ref.ObjectRef<String>).element
                Toast.makeText(controller.toolbar.context, text, Toast.LENGTH_LONG).show()
            }
            else -> throw IllegalStateException("Unknown task kind $kind")
        }
    }
}
