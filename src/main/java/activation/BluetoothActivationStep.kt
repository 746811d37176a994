/*
 * Shows a HomeView for Bluetooth. The view's refresh action restarts this step and its close
 * action finishes it with done().
 */
package activation

import com.dordatix.installer.base.exception.MissingBlockViewsException
import activation.ActivationStep
import java.lang.reflect.InvocationTargetException

/**
 * Bluetooth activation step.
 *
 * Wraps a [HomeView].
 */
class BluetoothActivationStep : ActivationStep<HomeView>() {

    /**
     * Fixed to Bluetooth and passed to the view's presenter on each entry.
     */
    val activationType: ActivationType = ActivationType.Bluetooth

    override fun getViewClass(): Class<HomeView> {
        return HomeView::class.java
    }

    @Throws(MissingBlockViewsException::class, NoSuchMethodException::class, InvocationTargetException::class)
    override fun onEnter() {
        super.onEnter()
        view().setListener(object : HomeView.HomeViewListener {
            override fun onRefresh() {
                restart()
            }

            override fun onClose() {
                done()
            }
        })
        view().setPresenter(activationType)
    }
}
