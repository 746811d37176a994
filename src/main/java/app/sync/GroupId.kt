/*
 * Holds a group id that arrives either as a string or as an integer. It keeps the text form, the
 * integer value when the text parses, and a flag for which constructor built it.
 */
package app.sync

import com.dordatix.logger.Logger

class GroupId {

    val groupId: String

    val numericId: Int?

    val fromNumber: Boolean

    constructor(groupId: String) {
        this.groupId = groupId
        numericId = try {
            groupId.toInt()
        } catch (e: NumberFormatException) {
            Logger.warn("Could not parse group id to integer")
            null
        }
        fromNumber = false
    }

    constructor(groupId: Int) {
        this.groupId = groupId.toString()
        numericId = groupId
        fromNumber = true
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (other !is GroupId)
            return false

        if (groupId != other.groupId)
            return false

        if (numericId != other.numericId)
            return false

        // fromNumber takes part in equality, so GroupId("7") and GroupId(7) are not equal even
        // though both hold "7" and 7.
        return fromNumber == other.fromNumber
    }

    override fun hashCode(): Int {
        var result = groupId.hashCode()
        // A null numericId contributes 0 to the hash.
        result = 31 * result + (numericId ?: 0)
        result = 31 * result + fromNumber.hashCode()
        return result
    }
}
