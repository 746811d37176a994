/*
 * Adapts one untyped delegate either as a Delay, returning 0 until the state is finished, or as a
 * FieldGetter invoking it as a property.
 */
package behavior

import app.graph.units.IdentityKeys
import app.json.FieldGetter
import kotlin.reflect.KProperty1

class PropertyAdapter(val delegate: Any) : Delay, FieldGetter {

	override fun getDelay(model: PullingState): Int {
		val delay = delegate as Delay
		return if (model.isFinished) delay.getDelay(model) else 0
	}

	override fun get(`object`: Any?): Any? {
		@Suppress("UNCHECKED_CAST")
		return (delegate as KProperty1<IdentityKeys, String>).invoke(`object` as IdentityKeys)
	}
}
