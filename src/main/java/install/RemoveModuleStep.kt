/*
 * Shows a step asking to remove a module, with an illustration picked from the step number; its
 * next button calls the registered NextListener through ActionClickListener mode 0.
 */
package install

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.blocks.BaseBlockView
import com.dordatix.dordatix.R

class RemoveModuleStep : BaseBlockView(), BlockView {

	var moduleType: Int = 0
	var interactor: NextListener? = null

	/**
	 * If no listener is registered, the next button does nothing.
	 */
	override fun registerNextListener(interactor: NextListener) {
		this.interactor = interactor
	}

	override fun setStep(step: Int) {
		this.moduleType = step
	}

	override fun isReady() = false

	override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View {
		val view = inflater.inflate(R.layout.kw_block_remove_module_remove_battery, container, false)

		view.findViewById<View>(R.id.install_module_next_button).setOnClickListener(ActionClickListener(this, 0))

		val img = view.findViewById<ImageView>(R.id.remove_module_illustration)
		// Chosen at inflation, so setStep must run before inflateView; values outside 0 to 3 fall
		// back to the outdoor install image.
		when (moduleType) {
			2 -> img.setImageResource(R.drawable.kw_install_anemo_01)
			3 -> img.setImageResource(R.drawable.kw_install_pluvio_01)
			1 -> img.setImageResource(R.drawable.kw_install_indoor_01)
			0 -> img.setImageResource(R.drawable.kw_remove_outdoor)
			else -> img.setImageResource(R.drawable.kw_install_outdoor_01)
		}

		return view
	}

}
