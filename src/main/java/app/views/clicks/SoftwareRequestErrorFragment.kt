package app.views.clicks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import activation.ActivationStep
import app.blocks.BaseBlockView
import com.dordatix.dordatix.R

/**
 * The software install's request-error screen: its action button (StationViewClickListener kind 0)
 * hands the click to the controller, which retries the failed request. A null controller ignores it.
 */
class SoftwareRequestErrorFragment : BaseBlockView(), SoftwareRequestErrorBlockView {

    @JvmField
    var controller: Controller? = null

    interface Controller {
        fun onActionClicked()
    }

    override fun setController(controller: Controller) {
        this.controller = controller
    }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.kw_block_software_request_error, container, false)
        view.findViewById<View>(R.id.error_retry_button)!!.setOnClickListener(StationViewClickListener(this, 0))
        return view
    }

    override fun getTitle(): String? = activity?.getString(R.string.KW__ERROR)

    /**
     * Back is always handled: the step (SoftwareRequestErrorBlock) returns to its back label.
     */
    override fun isReady(): Boolean {
        (controller as ActivationStep<*>?)?.goBack()
        return true
    }
}
