/*
 * Maps IdentityKeys to and from four fields: id, usages, public key and signature. Each field key
 * is paired with an accessor and a getter over the matching IdentityKeys property. The usages
 * field also takes a ListTypeAdapter of String. A parse fills the builder from onBeginParse, and
 * onEndParse then requires id, usages and public key while letting signature be absent.
 */
package app.parsers

import app.json.ListAdapter
import app.parsers.HomeFieldKeys as FieldDescriptors
import app.json.ListTypeAdapter
import app.json.ObjectAdapter
import app.graph.units.IdentityKeys
import behavior.PropertyAdapter
import app.property.FieldAccessor
import app.property.PropertyGetter
import auth.StringFieldAccessor
import keys.IdSetter
import com.google.android.material.textfield.d0_2

class KeyRecordParser: ObjectAdapter<IdentityKeys, Any>(IdentityKeys::class.java) {

    init {
        register(
            FieldDescriptors.identityKeyId,
            IdSetter(1),
            IdPropertyGetter(IdentityKeys::id)
        )

        // This is the only field with an extra ListTypeAdapter argument, and its key is the
        // literal "usages" rather than a FieldDescriptors constant.
        register(
            "usages",
            ListTypeAdapter<String>(ListAdapter.get()),
            d0_2(2),
            PropertyGetter(IdentityKeys::usages)
        )

        register(
            FieldDescriptors.publicKey,
            FieldAccessor(2),
            PropertyAdapter(IdentityKeys::publicKey)
        )

        register(
            FieldDescriptors.signature,
            StringFieldAccessor(1),
            SignaturePropertyGetter(IdentityKeys::signature)
        )
    }

    override fun onBeginParse(): Any {
        return IdentityKeys.Builder()
    }

    override fun onEndParse(instance: Any): IdentityKeys {
        val builder = instance as IdentityKeys.Builder
        // A missing id, usages or public key throws IllegalStateException. The checks run in this
        // order, so when several are missing the id message is the one reported.
        val identifier = builder.id ?: error("Id should not be null")
        val usages = builder.usages ?: error("Usages should not be null")
        val publicKey = builder.publicKey ?: error("PublicKey should not be null")
        return IdentityKeys(
            identifier,
            usages,
            publicKey,
            builder.signature
        )
    }

}
