/*
 * Adapts between several object types through the Accessor, FieldGetter, reducer and
 * animation-listener interfaces, and each method casts its untyped argument to the one type it
 * accepts. The constructor's kind only affects set: 0 writes a ZonesHolder schema and any other
 * value writes an IdentityKeys builder id.
 */
package app.melrelix

import api.error.ApiError
import app.home.model2.AccountSource
import app.json.Accessor
import app.json.FieldGetter
import app.animation.AnimationListener
import app.observable.StateNotifier
import app.graph.units.IdentityKeys
import com.dordatix.base.model.camera.MelreLixConfig

class ZonesConfigAdapter
(private val kind: Int) : Accessor, FieldGetter, StateNotifier.Reducer<Any, Any?>,
    AnimationListener {
    override fun reduce(input: Any): Any? {
        val source = input as AccountSource
        return source.accounts
    }

    override fun get(source: Any): Any {
        val source = source as MelreLixConfig
        return source.version()
    }

    override fun set(intField: Any, value: Any?) {

        when (kind) {
            0 -> {
                (intField as ZonesHolder<*>).schema = value as ApiError?
            }
            else -> {
                val builder = intField as IdentityKeys.Builder
                val ip = value as String?
                if (ip != null) {
                    // A null value leaves the builder's existing id unchanged.
                    builder.id = ip
                }
                return
            }
        }


    }

    override fun onAnimationFinished() {
    }
}
