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

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(p0: Any?) {
        (delegate as Function1<Any?, Unit>)(p0)
    }

    override fun accept(t: String?, u: Boolean?, v: Collection<*>?, x: ResultCallback<*>?) {
        HomeApi::class.java.cast(delegate).getHomeData(t, u, v, x)
    }
}
