/*
 * One accessor class serves several property slots: get always reads a Room's name, while set
 * chooses its target object by kind.
 */
package app.property

import app.animation.AnimationListener
import app.graph.units.IdentityKeys
import room.Room
import app.json.Accessor
import app.json.FieldGetter
import auth.TokenResponse

class FieldAccessor(val kind: Int) : Accessor, FieldGetter, AnimationListener {
    override fun get(instance: Any): Any {
        return (instance as Room).name
    }

    override fun set(instance: Any, value: Any?) {
        when (kind) {
            // Kind 1 stores a possibly null access token on a TokenResponse.
            1 -> {
                val tokenResponse = instance as TokenResponse
                tokenResponse.accessToken = value as String?
            }

            else -> {
                val builder = instance as IdentityKeys.Builder
                val publicKey = value as String?
                if (publicKey != null) {
                    builder.publicKey = publicKey
                }
            }
        }
    }

    override fun onAnimationFinished() {}
}
