/*
 * Dispatches a click by the kind given at construction: kind 0 submits the typed password, kind 1
 * opens the country selection dialog, and any other kind runs the discover view's modules action.
 */
package app.ui.listeners

import android.view.View
import app.installer.countrycode.CountryCodePickerFragment
import com.dordatix.dordatix.discover.DiscoverView

public class DiscoverClickListener(target: Any, kind: Int) : View.OnClickListener {
	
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
				val passwordView = target as AskPasswordBlock
				// The field's whole text is submitted as is, with no trimming or empty check.
				passwordView.submitPassword(passwordView.passwordField.text.toString())
				return
			}
			1 -> {
				(target as CountryCodePickerFragment).countryCodePicker.launchCountrySelectionDialog(null)
				return
			}
			else -> {
				val discoverView = target as DiscoverView
				// The view's second action: the modules button.
				discoverView.onModulesClicked()
				return
			}
		}
	}
}
