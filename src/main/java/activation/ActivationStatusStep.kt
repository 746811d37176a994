/*
 * Shows a HomeOptionsView for one activation type and completes when that type is found enabled.
 * onEnter reads the activity and a shared listener list from the step parameters, then shows the
 * options. It then registers a focus listener in that list, which rechecks the state each time the
 * window regains focus and ends the step with done().
 */
package activation

import activity.ActivityEventListener
import android.app.Activity
import app.home2.HomeStatusCaller
import com.google.firebase.perf.metrics.c_2
import com.dordatix.installer.base.exception.MissingBlockViewsException
import app.bluetooth.BluetoothUtils
import app.bluetooth.LocationUtils
import app.keys.FeatureKeys
import activation.ActivationStep
import app.threading.MainThreadExecutorHolder
import java.lang.reflect.InvocationTargetException

/**
 * Step that shows a [HomeOptionsView] and completes once the given activation type is enabled.
 *
 * @param activationType displayed information type
 */
class ActivationStatusStep(val activationType: ActivationType) : ActivationStep<HomeOptionsView>() {

    /**
     * All three are filled in onEnter; reading any of them before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onActivityListeners: MutableList<ActivityEventListener>
    lateinit var onActivityListener: ActivityEventListener
    lateinit var activity: Activity

    @Suppress("UNCHECKED_CAST")
    @Throws(MissingBlockViewsException::class, NoSuchMethodException::class, InvocationTargetException::class)
    override fun onEnter() {
        super.onEnter()
        activity = getParameter(FeatureKeys.activity) as Activity
        onActivityListeners = getParameter(FeatureKeys.onActivityListeners) as MutableList<ActivityEventListener>
        val view: HomeOptionsView = view()
        view.setPresenter(activationType)
        view.showOptions(HomeStatusCaller(this@ActivationStatusStep))
        onActivityListener = object : ActivityEventListener {
            override fun onWindowFocusChanged(hasFocus: Boolean) {
                // A canceled step ignores later focus events, so this listener does not call
                // done() after cancellation.
                if (isCanceled) {
                    return
                }
                if (!hasFocus) {
                    // Wait for window focus.
                    return
                }

                // There is no else branch, so a new ActivationType entry needs its own case here
                // or this when stops compiling.
                val enabled: Boolean = when (activationType) {
                    ActivationType.Bluetooth -> {
                        // Check that there is a bluetooth adapter
                        val adapter = BluetoothUtils.getBluetoothAdapter(activity)
                                ?: return
                        adapter.isEnabled
                    }
                    ActivationType.Location -> LocationUtils.isLocationEnabled(activity)
                }

                // Check that the requested activation type is enabled
                if (enabled) {
                    // The task is handed to the main thread executor first, and done() is called
                    // afterwards from this callback.
                    MainThreadExecutorHolder.mainThreadExecutor.execute(c_2(this@ActivationStatusStep, 2))
                    done()
                }
            }
        }
        onActivityListeners.add(onActivityListener)
    }

    override fun getViewClass(): Class<HomeOptionsView> {
        return HomeOptionsView::class.java
    }

    /**
     * Runs at construction, declaring the activity and the listener list as outputs before onEnter
     * reads them.
     */
    init {
        addOutput(FeatureKeys.activity)
        addOutput(FeatureKeys.onActivityListeners)
    }
}
