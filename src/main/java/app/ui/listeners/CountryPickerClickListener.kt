/*
 * Routes one view click to one of four handlers, picked by the kind fixed at construction. The
 * stored target is cast to the type that kind expects, so a mismatched kind and target throws
 * ClassCastException only when clicked. Each branch reads input from its view, hands it to a
 * listener or block, and returns quietly if that listener is unset.
 */
package app.ui.listeners

import android.text.Editable
import android.view.View
import app.install3.SetupKeys
import countrycode.CountryCodePickerBlock
import app.installer.countrycode.CountryCodePickerFragment
import app.locale.LocaleUtils2
import app.workflow.Block
import com.dordatix.base.kit.intent.sign.DefaultSignUpView
import com.dordatix.logger.Logger
import com.dordatix.dordatix.weathermap.WeathermapOverlayView
import java.util.Locale

public class CountryPickerClickListener(target: Any, kind: Int) : View.OnClickListener {
	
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
		// Any kind other than 0, 1 and 2 falls to the weather map overlay.
		when (kind) {
			0 -> {
				val nameView = target as ManualWifiView
				val text: Editable? = nameView.ssidField.text
				val callback = nameView.selectCallback
				// Nothing happens without a callback or text; an empty string still counts as text
				// and is reported.
				if (callback != null && text != null) {
					val ssid = text.toString()
					val selectCallback = callback as WifiSelectCallback
					val listView = selectCallback.block
					// The cached networks are cleared and the list redrawn before the typed SSID
					// is reported, and the dialog is dismissed last.
					listView.networks = null
					listView.refreshList()
					// Throws NullPointerException if no select listener is set, after the list was
					// already cleared.
					listView.selectListener!!.onNetworkSelected(ssid)
					selectCallback.dialog.dismiss()
				}
				return
			}
			1 -> {
				val signUpView = target as DefaultSignUpView
				val listener = signUpView.signListener
				if (listener != null) {
					val locale = Locale.getDefault()
					// Both the locale handed on and the country passed beside it come from the
					// result of withoutExtensions on the default locale.
					val strippedLocale = with(LocaleUtils2) { locale.withoutExtensions() }
					listener.onCreateAccount(
						signUpView.emailInput.text.toString(),
						signUpView.passwordInput.text.toString(),
						signUpView.confirmPasswordInput.text.toString(),
						signUpView.consents,
						strippedLocale,
						strippedLocale.country
					)
				}
				return
			}
			2 -> {
				val pickerFragment = target as CountryCodePickerFragment
				val listener = pickerFragment.listener
				if (listener != null) {
					val countryCode: String = pickerFragment.countryCodePicker.selectedCountryNameCode
					val pickerListener = listener as CountryCodePickerBlock.PickerListener
					Logger.debug("country code from picker: %s", countryCode)
					val key = SetupKeys.ieCountryInfo
					val block: Block = pickerListener.outer
					// The code is stored on the outer block before done() is called, so the
					// parameter is in place when the block finishes.
					block.setParameter(key, countryCode)
					block.done()
				}
				return
			}
			else -> {
				(target as WeathermapOverlayView).onClick(view)
				return
			}
		}
	}
}
