/*
 * Routes a click on the wrapped view group by kind. Kind 0 calls handleClick on the presenter of
 * the fragment behind a Spake2PlusResponse listener. Any other kind passes a
 * ProductInstallerItemView's installer to its listener.
 */
package app.ui.actions

import android.view.View
import android.view.ViewGroup
import com.dordatix.dordatix.install.addproduct.ProductInstallerItemView

internal class ClickDispatcher(
    private val target: ViewGroup,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> spake2PlusResponse(target)
            else -> productInstallerItemView(target)
        }
    }

    private fun spake2PlusResponse(target: Any) {
        target as Spake2PlusResponse
        // A null listener, presenter or installer ends the click silently. A target of the wrong
        // type throws ClassCastException.
        val listener = target.listener ?: return
        val presenter = (listener as ProgressViewListener).fragment.presenter ?: return
        presenter.handleClick()
    }

    private fun productInstallerItemView(target: Any) {
        target as ProductInstallerItemView
        val installer = target.productInstaller ?: return
        val listener = target.listener ?: return
        listener.onProductSelected(installer)
    }
}
