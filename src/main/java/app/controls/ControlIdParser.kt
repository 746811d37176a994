package app.controls

import android.content.Context
import com.dordatix.base.kit.devicecontrols.ControlId
import com.google.gson.Gson

/**
 * Reads the ids of the system device controls: each id is the JSON form of a ControlId.
 * The context is the one the control pending intents are built with.
 */
class ControlIdParser(val context: Context) {
    private val gson = Gson()

    /**
     * Throws JsonSyntaxException when the id is not a ControlId in JSON.
     */
    fun parseControlId(controlId: String): ControlId =
        gson.fromJson(controlId, ControlId::class.java)
}
