package app.home2

import app.api.callback.ResultCallback
import app.jobs.QuadAction
import com.google.android.gms.tasks.OnSuccessListener
import com.dordatix.base.homeapi.HomeApi
import com.dordatix.installer.android.block.activation.defaultview.DefaultShowSettingActivationView

/**
 * Each interface method casts delegate to a different type, so only the callback that matches the
 * actual delegate may be invoked.
 */
class HomeApiCallback(private val delegate: Any) :
    QuadAction<String, Boolean, Collection<*>, ResultCallback<*>?>,
    DefaultShowSettingActivationView.ActivationErrorListener,
    OnSuccessListener<Any> {

    /** The activation block this callback listens for (its settings button). */
    val fragment: Any
        get() = delegate

    /**
     * The activation error view's settings button: opens the system settings of the fragment's
     * activation type, Bluetooth for ordinal 0, location otherwise (as weather5.ClickListener's
     * kind 2 does for the same view).
     */
    override fun onErrorRetry() {
        val fragment = delegate as com.dordatix.installer.android.block.activation.defaultview.DefaultShowSettingFragment
        val activationType = fragment.activationType ?: return
        val action = if (activationType.ordinal == 0) "android.settings.BLUETOOTH_SETTINGS" else "android.settings.LOCATION_SOURCE_SETTINGS"
        fragment.startSettings(android.content.Intent(action))
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(p0: Any?) {
        (delegate as Function1<Any?, Unit>)(p0)
    }

    override fun accept(t: String?, u: Boolean?, v: Collection<*>?, x: ResultCallback<*>?) {
        @Suppress("UNCHECKED_CAST")
        HomeApi::class.java.cast(delegate).getHomeData(t, u == true, v as Collection<app.sync.ModuleType>, x as ResultCallback<app.melrelix.ZonesHolder<app.home.model2.AccountSource>>)
    }
}
