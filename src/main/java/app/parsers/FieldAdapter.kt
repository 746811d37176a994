/*
 * Serves as a setter for two builder types and as a getter for two model types, with kind choosing
 * the target in each direction.
 */
package app.parsers

import app.json.Accessor
import app.json.FieldGetter
import app.home.model.HomeRef
import device.FirmwareInfoBase
import app.labels.Label
import app.holders.Holder

// kind selects which target type this accessor works on
class FieldAdapter(val kind: Int): Accessor, FieldGetter {

    @Suppress("UNCHECKED_CAST")
    override fun set(instance: Any, value: Any?) {
        // Kind 0 writes users into a HomeRef.UserCountBuilder, and any other kind sets Label text.
        when (kind) {
            0 -> {
                val builder = instance as HomeRef.UserCountBuilder
                val users = value as Int?
                if (users != null) {
                    builder.users = users
                }
            }
            else -> {
                val builder = instance as Label.Builder
                // The cast is to a non-null String, so a null value throws.
                builder.setText(value as String)
            }
        }
    }

    override fun get(instance: Any): Any? {
        // Get has its own mapping: 1 reads Holder.value, and any other kind, 0 included, reads
        // firmwareUrl from a FirmwareInfoBase.
        return when (kind) {
            1 -> {
                val holder = instance as Holder
                holder.value
            }
            else -> {
                val base = instance as FirmwareInfoBase
                base.firmwareUrl
            }
        }
    }
}
