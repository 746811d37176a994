/*
 * Block view that hosts the setting-prompt activation screen and passes readiness on to an
 * activation step. inflateView creates the error view, connects it to a HomeApiCallback built from
 * this fragment, and posts an ActivationPromptTask to the main thread executor. setPresenter
 * stores the activation type and posts the same task. showOptions stores the caller that isReady
 * later uses to reach the step.
 */
package com.dordatix.installer.android.block.activation.defaultview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.blocks.BaseBlockView
import app.home2.HomeApiCallback
import app.home2.HomeStatusCaller
import app.tasks.ActivationPromptTask
import app.threading.MainThreadExecutorHolder
import activation.ActivationStatusStep
import activation.ActivationType
import activation.HomeOptionsView
import com.dordatix.logger.Logger
import com.dordatix.dordatix.R

/**
 * Default activation view asking the user to open a setting.
 */
class DefaultShowSettingFragment : BaseBlockView(), HomeOptionsView {

    private var optionsListener: HomeOptionsView.HomeOptionsListener? = null
    internal var activationView: DefaultShowSettingActivationView? = null
    internal var activationType: ActivationType? = null;

    override fun showOptions(optionsListener: HomeStatusCaller) {
        this.optionsListener = optionsListener
    }

    /**
     * Returns false until showOptions has stored a caller. After that, it casts the caller to
     * HomeStatusCaller and its api to ActivationStatusStep, calls proceed, and returns true. A
     * caller of another type makes the cast throw.
     */
    override fun isReady(): Boolean {
        optionsListener?.let {
            val presenter = (it as HomeStatusCaller).api as ActivationStatusStep
            presenter.proceed()
            return true
        }
        return false
    }

    /** Opens the system settings screen of the activation type (the error view's settings button). */
    fun startSettings(intent: android.content.Intent) {
        startActivity(intent)
    }

    override fun setPresenter(activationType: ActivationType) {
        this.activationType = activationType

        // This is the same task that inflateView posts, so the prompt is scheduled both when the
        // view is built and when the type is set.
        MainThreadExecutorHolder.mainThreadExecutor.execute(ActivationPromptTask(this, 1))
    }


    override fun getTitle(): String? {
        // When the fragment has no activity, the method logs and returns null instead of a title.
        val activity = getActivity() ?: run {
            Logger.log("Activity is null.")
            return null
        }
        return activity.getString(R.string.LIA__INSTALLER_SETUP_TITLE);
    }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View {

        val context = container.context
        val view = DefaultShowSettingActivationView(context, null)
        // The view is kept in activationView so other code in the module can update it after
        // inflation.
        activationView = view
        val activationStepListener = HomeApiCallback(this)
        view.setListener(activationStepListener)
        MainThreadExecutorHolder.mainThreadExecutor.execute(ActivationPromptTask(this, 1))

        return view
    }
}
