/*
 * Shows an installer instruction screen with a looping Lottie animation above a title, a subtitle
 * and a "got it" button. inflateView builds the InstallerInstructionView, wires an
 * InstallerInstructionListener around this fragment and puts the animation in the view's top
 * container. onViewCreated then starts playback, and onDestroyView cancels it and clears host.
 * isReady only succeeds after setCallback has stored a Callback.
 */
package app.installer2

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import app.blocks.BaseBlockView
import app.installer2.ChannelsViewBridge.Callback
import com.airbnb.lottie.LottieAnimationView
import com.dordatix.android.netatui.ui.installer.InstallerInstructionView
import com.dordatix.dordatix.R

class WacExplainFragment : BaseBlockView(), ChannelsViewBridge {
    private var animationView: LottieAnimationView? = null
    var listener: Callback? = null
    private var installerView: InstallerInstructionView? = null

    override fun setCallback(outer: Callback) {
        listener = outer
    }

    /**
     * Returns true only once setCallback has stored a callback, after calling r on that callback's
     * outer; before that it calls nothing and returns false.
     */
    override fun isReady(): Boolean {
        listener?.let {
            it.outer.r()
            return true
        }

        return false
    }

    override fun getTitle(): String? =
            activity?.getString(R.string.LIA__INSTALLER_SETUP_TITLE)

    /**
     * animationView is only set by inflateView, so this call does nothing if inflateView has not
     * run.
     */
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        animationView?.apply {
            playAnimation()
        }
    }

    /**
     * Stops the animation, which would otherwise keep going because createAnimation sets
     * repeatCount to INFINITE.
     */
    override fun onDestroyView() {
        host = null
        if (animationView != null) {
            animationView!!.cancelAnimation()
        }
    }

    override fun inflateView(inflater: LayoutInflater, parent: ViewGroup): View {
        installerView = InstallerInstructionView(parent.context, null)
        installerView!!.setListener(InstallerInstructionListener(this))
        installerView!!.setButton(parent.context.getString(R.string.LIA__GOT_IT))
        installerView!!.setTitle(parent.context.getString(R.string.LIA__COM_INSTALLER_SCAN_WAC_TITLE))
        // The details string is parsed as legacy HTML and then flattened with toString, so tags
        // are removed and only plain text reaches the subtitle.
        installerView!!.setSubTitle(HtmlCompat.fromHtml(parent.context.getString(R.string.LIA__COM_INSTALLER_SCAN_WAC_DETAILS), HtmlCompat.FROM_HTML_MODE_LEGACY).toString())

        animationView = createAnimation(parent)
        installerView!!.topContainer.addView(animationView!!)
        return installerView!!
    }

    companion object {
        /**
         * Builds a view that fills its parent, loads the animation asset at the given path, loops
         * it and starts playback right away.
         */
        private fun createAnimation(parent: ViewGroup): LottieAnimationView {
            val animationView = LottieAnimationView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                setAnimation("lottie/wac_explain_dialog_anim.json")
                repeatCount = ValueAnimator.INFINITE
                playAnimation()
            }
            return animationView
        }
    }
}
