/*
 * Turns a click into a keep-config, sign-in, retry or station action by the kind fixed at
 * construction, casting the stored target to match; each branch returns quietly when its listener
 * or callback is unset.
 */
package app.ui.listeners

import android.view.View
import app.installer.error.ErrorStepCallback as BlockCallback
import countrycode.CountryCodeErrorBlock
import app.installer.countrycode.CountryCodeErrorFragment
import app.wifi.setup.WifiConfigPresenter
import com.dordatix.base.kit.intent.sign.DefaultSignInView
import com.dordatix.dordatix.discover.DiscoverView

public class MultiClickListener(target: Any, kind: Int) : View.OnClickListener {
	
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
				val callback = (target as KeepConfigBlock).callback
				if (callback != null) {
					// The callback must be the presenter's confirm callback, whose owner then
					// receives KEEP_CONFIG; any other callback type throws ClassCastException.
					val handler = callback as WifiConfigPresenter.ConfirmCallback
					val choice = WifiConfigPresenter.Action.KEEP_CONFIG
					handler.owner.onAction(choice)
				}
				return
			}
			1 -> {
				val signInView = target as DefaultSignInView
				val listener = signInView.signListener
				if (listener != null) {
					listener.onSignIn(signInView.emailInput.text.toString(), signInView.passwordInput.text.toString())
				}
				return
			}
			2 -> {
				val listener = (target as CountryCodeErrorFragment).listener
				if (listener != null) {
					((listener as BlockCallback).block as CountryCodeErrorBlock).retry()
				}
				return
			}
			else -> {
				val discoverView = target as DiscoverView
				// The view's first action: the station button.
				discoverView.onStationClicked()
				return
			}
		}
	}
}
