/*
 * Maps a click to a cancel, invitation, no-op or watch-video action by the kind fixed at
 * construction. The target is cast to the type that kind expects, so a mismatched pair throws
 * ClassCastException when clicked.
 */
package app.ui.listeners

import android.view.View
import com.dordatix.base.kit.ui.addproducts.AddProductsAdapter
import com.dordatix.installer.android.block.productinstall.AbstractProductInstallView
import com.dordatix.dordatix.discover.modules.DiscoverModulesView

public class DiscoverModulesClickListener(target: Any, kind: Int) : View.OnClickListener {
	
	@JvmField
	public val kind: Int
	
	@JvmField
	public val target: Any
	
	init {
		this.kind = kind
		this.target = target
	}

	override fun onClick(view: View) {
		val kind = this.kind
		val target = this.target
		when (kind) {
			0 -> {
				val selectListener = (target as WifiSelectBlock).selectListener
				// With no select listener the click is ignored; kind 1 likewise does nothing
				// without an adapter listener.
				if (selectListener != null) {
					selectListener.onNetworkListCancel()
				}
				return
			}
			1 -> {
				val adapter = target as AddProductsAdapter
				val listener = adapter.listener
				if (listener != null) {
					listener.onInvitationClick()
				}
				return
			}
			2 -> {
				// The product install view takes no action on this click
				target as AbstractProductInstallView
				return
			}
			else -> {
				val modulesView = target as DiscoverModulesView
				// The module's video, as the view's watch-video button.
				modulesView.interactor.onWatchVideoClicked()
				return
			}
		}
	}
}
